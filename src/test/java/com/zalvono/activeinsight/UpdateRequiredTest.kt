package com.zalvono.activeinsight

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(StandInRunner::class)
class UpdateRequiredTest {
    private val host = AppHost(::println)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val required = app.getString(R.string.mobile_common__msg_update_app_required)
    private val update = app.getString(R.string.Android__str_update)

    @Test
    fun tooOldAppAsksForUpdateOnLoginAndMain() {
        host.start()
        host.until { host.dialogs().isNotEmpty() }
        host.tap(com.zalvono.sylibx.gdprhelper.R.id.gdpr_agree_radius)
        host.awaitActivity<LoginActivity>()
        host.server.setAppTooOld(true)
        host.tap(R.id.btn_login)
        host.until { host.has(required) }
        host.tap(update)
        assertEquals(listOf("market://details?id=${app.packageName}"), host.browsed)

        host.server.setAppTooOld(false)
        host.signInAs = "u1001"
        host.tap(R.id.btn_login)
        host.awaitActivity<MainActivity>()
        host.settle(2000)
        host.server.setAppTooOld(true)
        shadowOf(app).checkActivities(true) // no store app: its web page opens instead
        host.tap(R.id.navigation_issues)
        host.until { host.has(required) }
        host.tap(update)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", host.browsed.last())
    }
}
