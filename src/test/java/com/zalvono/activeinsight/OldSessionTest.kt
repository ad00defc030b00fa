/*
 * Covers sign-in for an account whose server session is still held on another phone. The app shows
 * the revoked message, ends the old session through the end-session page and returns to Login. A
 * second sign-in then reaches the home screen.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.loginAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class OldSessionTest {
    /** J2b: the server answers redirect_to; the old session is ended on the end-session page, then sign-in goes on. */
    @Test
    fun oldSessionIsEndedThenSignInGoesOn() {
        val host = AppHost(::println)
        host.server.setOldSession("u3003", "other-phone")
        host.consent()
        host.signInAs = "u3003"
        host.tap(R.id.btn_login)
        host.until { host.has("Your session was revoked") }
        host.tap("OK")
        host.until { host.server.requests().contains("GET /oauth/end_session") }
        host.awaitActivity<LoginActivity>()
        host.settle()
        // The second attempt for the same account, now that the old session is gone.
        host.loginAs("u3003")
        host.until { host.has("cara-home") }
        assertEquals("u3003", sessions.activeUserId)
        // Exactly two callbacks: one for the refused first attempt and one for the successful
        // second.
        assertTrue(host.server.requests().count { it == "GET /v1/callback" } == 2)
    }
}
