/*
 * Checks three login-screen failures in turn on one app: cancelling sign-in in the web view,
 * tapping login with no network, and a server error while online. Each case waits for its own
 * outcome before the next begins.
 */
package com.zalvono.activeinsight

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(StandInRunner::class)
class SignInErrorsTest {
    /** Harmless mistakes on the login screen: cancelled sign-in, no network, a failing server call. */
    @Test
    fun harmlessMistakesShowOwnMessages() {
        val host = AppHost(::println)
        host.consent()
        // Sign-in cancelled in the browser: back on Login, no dialog, loading gone
        host.server.failNext("/oauth/auth", 500, -1)
        host.tap(R.id.btn_login)
        host.until { host.top is com.zalvono.activeinsight.component.activity.WebViewActivity }
        // Pressing back in the web view is the cancelled sign-in.
        host.top.onBackPressed()
        host.awaitActivity<LoginActivity>()
        host.settle()
        // A cancelled sign-in must leave no dialog open.
        assertTrue(host.dialogs().isEmpty())
        // No network: the app's network message
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // Kept so the network can be restored for the third case.
        val online = cm.activeNetworkInfo
        // With no active network info, the app treats itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null)
        host.server.failNext("/v1/auth", 503, -1)
        host.tap(R.id.btn_login)
        host.until { host.has("Network error") }
        host.tap("OK")
        // Online, a failing call: the try-later message with the step's tag
        shadowOf(cm).setActiveNetworkInfo(online)
        host.server.failNext("/v1/auth", 500, -1)
        host.tap(R.id.btn_login)
        host.until { host.has("GET_INFO") }
        host.print()
    }
}
