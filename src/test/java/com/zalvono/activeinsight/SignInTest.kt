/*
 * Signs in as u1001 through the app's login flow and checks that it lands on Main showing a host.
 * It also checks that the expected server calls were made and that the account's id, email,
 * delegation role and session cookie were stored.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.loginAs
import okhttp3.HttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class SignInTest {
    @Test
    fun signInLandsOnMain() {
        val host = AppHost(::println)
        host.consent()
        host.loginAs("u1001")
        host.until { host.has("nas-office") }
        host.print()
        // Callback, then account info and relation status stored for the account, with its cookie
        assertTrue(host.server.requests().containsAll(listOf("GET /v1/auth", "GET /oauth/auth", "GET /v1/callback", "GET /v1/account", "GET /v1/relation/status")))
        val prefs = sessions.preferenceManager
        assertEquals("u1001", sessions.activeUserId)
        assertEquals("ann@example.com", prefs.account.info.email)
        assertEquals("owner", prefs.account.delegationRole.role)
        // The ai_session cookie is kept in the account's cookie jar for the server's base URL.
        assertTrue(prefs.cookieJar.loadForRequest(HttpUrl.get(host.server.baseUrl)).any { it.name() == "ai_session" })
    }
}
