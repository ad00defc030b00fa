package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.app
import com.zalvono.activeinsight.testing.consent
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
        // J1: agreeing turns UDC on and records the Firebase consent
        assertTrue(app.mUDCHelper.isEnabled)
        assertTrue(GDPRHelper.getAgreementInfo(app).isAgreeFirebase)
    }
}
