/*
 * Drives a sign-in whose /v1/account call fails, then checks that Log out in the resulting error
 * dialog ends the session both on the server and in the app. The steps must run in this order: the
 * dialog appears only after the callback, and the end-session page only after logout, so each wait
 * depends on the one before it.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.sessions
import okhttp3.HttpUrl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class LogoutTest {
    /** /v1/account fails after the callback; the account-error dialog logs out: unpair, /v1/logout, prefs cleared, end-session page. */
    @Test
    fun accountErrorDialogLogsOut() {
        val host = AppHost(::println)
        host.consent()
        host.server.failNext("/v1/account", 500, 105)
        host.signInAs = "u1001"
        host.tap(R.id.btn_login)
        host.until { host.has("(105) ACCOUNT") }
        // Captured while the account is still active, so the checks after logout read this same
        // account's preferences object.
        val prefs = sessions.preferenceManager
        host.tap("Log out")
        host.until { host.server.requests().contains("GET /oauth/end_session") }
        host.awaitActivity<LoginActivity>()
        host.settle()
        val r = host.server.requests()
        // indexOf returns -1 for a missing entry, so this range check fails unless the logout POST
        // is logged and comes before the end-session GET.
        assertTrue(r.indexOf("POST /v1/logout") in 0 until r.indexOf("GET /oauth/end_session"))
        assertTrue(prefs.cookieJar.loadForRequest(HttpUrl.get(host.server.baseUrl)).isEmpty())
        assertFalse(sessions.hasActiveUser)
        assertTrue(prefs.session.xCsrfToken.isEmpty())
    }
}
