/*
 * Drives the multi-account flow through the UI: it signs in as u1001, adds u2002, and checks that
 * settings, servers and issues follow whichever user is active. Checks read the screen, the
 * sessions object and the ordered request log of host.server. Each step relies on the account left
 * active by the previous one, so the order matters.
 */
package com.zalvono.activeinsight

import android.graphics.drawable.Drawable
import android.widget.TextView
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.addAccount
import com.zalvono.activeinsight.testing.consent
import com.zalvono.activeinsight.testing.openAccountList
import com.zalvono.activeinsight.testing.openSettings
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.tapPopup
import com.zalvono.activeinsight.testing.loginAs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(StandInRunner::class)
class AccountsTest {
    /** Add a second account from the list, switch back, each account's servers shown, remove one. */
    @Test
    fun addSwitchAndRemoveAccounts() {
        val host = AppHost(::println)
        host.consent()
        host.loginAs("u1001")
        host.until { host.has("nas-office") }
        host.addAccount("u2002")
        // Waiting until the first account's host is gone confirms that the switch to u2002
        // finished, not just that a list loaded.
        host.until { host.has("bob-nas") && !host.has("nas-office") }
        // Settings of Bob: his name, and the unread dot for Ann's unread issues
        host.openSettings()
        assertTrue(host.has("bob@example.com"))
        // Index 2 of compoundDrawablesRelative is the end drawable, and it is non-null only while
        // the dot is shown.
        val dot: Drawable? = host.top.findViewById<TextView>(R.id.switch_account).compoundDrawablesRelative[2]
        assertNotNull(dot)
        // Switch back to Ann: ping, account info refreshed, her servers and issues
        host.openAccountList()
        // Recording the log size here lets the later drop keep only the requests the switch
        // caused.
        val before = host.server.requests().size
        host.tap("ann@example.com")
        host.awaitActivity<MainActivity>()
        host.until { sessions.activeUserId == "u1001" }
        host.tap(R.id.navigation_servers)
        host.until { host.has("nas-office") && !host.has("bob-nas") }
        val r = host.server.requests().drop(before)
        // indexOf gives -1 when an entry is absent, so this passes only if both requests exist and
        // ping comes first. For example, ping at 0 and account at 1 passes.
        assertTrue(r.indexOf("GET /v1/ping") in 0 until r.indexOf("GET /v1/account"))
        assertEquals("ann@example.com", sessions.preferenceManager.account.info.email)
        host.tap(R.id.navigation_issues)
        host.until { host.has("nas-office") }
        assertFalse(host.has("bob-nas"))
        // Remove Bob from the list
        host.openAccountList()
        val more = AppHost.collect(host.top.window.decorView).filter { it.id == R.id.img_more && it.isShown }
        // Each more button sits in a row, and this picks the one whose parent also holds the
        // second account's email, so that account's menu opens.
        more.first { v -> AppHost.find((v.parent as android.view.View)) { (it as? TextView)?.text == "bob@example.com" } != null }.performClick()
        host.tapPopup("Remove connection")
        host.tap("Remove")
        host.until { !host.has("bob@example.com") }
        assertEquals(listOf("u1001"), sessions.listUserIds())
        assertTrue(host.server.requests().contains("POST /v1/logout"))
    }
}
