/*
 * Uses host.server.expireSession to end each account's session in turn, and a tab tap to make the
 * app send a request that meets the expiry. The sessions object then shows which users remain.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.addAccount
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.loginAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class ExpireTest {
    /** An expired session (401 after the refresh) switches to the other account, then, with none left, back to Login. */
    @Test
    fun expiredSessionSwitchesThenReturnsToLogin() {
        val host = AppHost(::println)
        host.consent()
        host.loginAs("u1001")
        host.until { host.has("nas-office") }
        host.addAccount("u2002")
        host.server.expireSession("u2002")
        // The tap only triggers a request. The account switch itself is awaited on sessions below.
        host.tap(R.id.navigation_issues)
        host.until { sessions.activeUserId == "u1001" }
        // The expired account is dropped from the list, not just deactivated.
        assertEquals(listOf("u1001"), sessions.listUserIds())
        host.server.expireSession("u1001")
        host.tap(R.id.navigation_issues)
        host.awaitActivity<LoginActivity>()
        assertFalse(sessions.hasActiveUser)
    }
}
