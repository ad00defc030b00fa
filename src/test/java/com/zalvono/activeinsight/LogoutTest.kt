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
    /** J3: /v1/account fails after the callback; the account-error dialog logs out: unpair, /v1/logout, prefs cleared, end-session page. */
    @Test
    fun accountErrorDialogLogsOut() {
        val host = AppHost(::println)
        host.consent()
        host.server.failNext("/v1/account", 500, 105)
        host.signInAs = "u1001"
        host.tap(R.id.btn_login)
        host.until { host.has("(105) ACCOUNT") }
        val prefs = sessions.preferenceManager
        val url = HttpUrl.get(host.server.baseUrl)
        assertTrue(prefs.cookieJar.loadForRequest(url).isNotEmpty())
        host.tap("Log out")
        host.until { host.server.requests().contains("GET /oauth/end_session") }
        host.awaitActivity<LoginActivity>()
        host.settle()
        val r = host.server.requests()
        assertTrue(r.indexOfFirst { it.startsWith("DELETE /v1/mobile/sns-target-id/") } in 0 until r.indexOf("POST /v1/logout"))
        assertTrue(prefs.cookieJar.loadForRequest(url).isEmpty())
        assertFalse(sessions.hasActiveUser)
        assertTrue(prefs.session.xCsrfToken.isEmpty())
    }
}
