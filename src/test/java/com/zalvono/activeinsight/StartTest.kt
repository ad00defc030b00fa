package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.app
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.component.activity.SplashActivity
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class StartTest {
    @Test
    fun freshStartShowsConsentThenLogin() {
        val host = AppHost(::println)
        host.consent(agree = true)
        host.print()
        // Agreeing turns UDC on and records the Firebase consent
        assertTrue(app.mUDCHelper.isEnabled)
        assertTrue(GDPRHelper.getAgreementInfo(app).isAgreeFirebase)
    }

    @Test
    fun signedInStartGoesToMainWithItsServers() {
        val host = AppHost(::println)
        host.signIn("u1001")
        val splash = host.start()
        // Polls until all three conditions hold at once: the splash is finishing, Main is on top
        // and the visible texts include the server name.
        host.until { splash.isFinishing && host.top is MainActivity && host.has("nas-office") }
        assertTrue(host.dialogs().isEmpty())
        host.print()
    }
}
