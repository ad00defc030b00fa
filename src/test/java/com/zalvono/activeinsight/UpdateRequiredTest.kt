package com.zalvono.activeinsight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.loginAs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class UpdateRequiredTest {
    private val host = AppHost(::println)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Both texts are read from the app's own resources, so the checks match whatever the build's
     * strings say.
     */
    private val required = app.getString(R.string.mobile_common__msg_update_app_required)
    private val update = app.getString(R.string.Android__str_update)

    @Test
    fun tooOldAppAsksForUpdateOnLoginAndMain() {
        host.consent()
        host.server.setAppTooOld(true)
        host.tap(R.id.btn_login)
        host.until { host.has(required) }
        host.tap(update)
        assertEquals(listOf("market://details?id=${app.packageName}"), host.browsed)

        // Sign-in runs with the flag off. The flag is set again only after Main has settled, so
        // the message found next comes from Main's check.
        host.server.setAppTooOld(false)
        host.loginAs("u1001")
        host.settle(2000)
        host.server.setAppTooOld(true)
        host.tap(R.id.navigation_issues)
        host.until { host.has(required) }
        host.tap(update)
        // browsed keeps every URL handed out, so the second tap makes two matching entries.
        assertEquals(2, host.browsed.count { it == "market://details?id=${app.packageName}" })
    }
}
