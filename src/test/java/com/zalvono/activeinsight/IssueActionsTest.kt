/*
 * Acts on issues through the issue page's menu and checks the result in the server's own data, not
 * only on screen. issue() looks up an issue of the u1001 account through host.cloud and parses it
 * as JSON, and status() reads its status field. Each wait therefore polls the server state until
 * the action lands.
 */
package com.zalvono.activeinsight

import android.os.Looper
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.back
import com.zalvono.activeinsight.testing.cloud
import com.zalvono.activeinsight.testing.menu
import com.zalvono.activeinsight.testing.pick
import com.zalvono.activeinsight.testing.signIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Snooze, unsnooze and resolve (with undo) from the issue page; a managee account is refused. */
@RunWith(StandInRunner::class)
class IssueActionsTest {
    private val host = AppHost(::println)
    private fun issue(id: String) = JSONObject(host.cloud("issue", host.cloud("account", "u1001"), id).toString())
    private fun status(id: String) = issue(id).getString("status")

    @Test
    fun snoozeUnsnoozeAndResolveWithUndo() {
        host.signIn("u1001")
        host.tap("Issues")
        host.tap("CPU busy")
        host.settle(1000)
        // menu returns a Boolean, and asserting it fails the test if the reminder item could not
        // be used.
        assertTrue(host.menu(R.id.menu_reminder))
        host.pick("2 days")
        host.until { status("i-1003") == "snoozed" }
        // snoozed_end_time is in epoch seconds, so the millisecond clock is divided by 1000 before
        // subtracting.
        val end = issue("i-1003").getLong("snoozed_end_time") - System.currentTimeMillis() / 1000
        // A 2-day snooze leaves at most 172800 s, and the 60 s slack covers the time since the
        // request. For example, 172790 passes.
        assertTrue(end in 2 * 86400 - 60..2 * 86400)
        host.until { host.has("Remind me at") }
        assertTrue(host.menu(R.id.menu_reminder))
        host.pick("Clear")
        host.until { status("i-1003") == "unresolved" }
        host.settle(500)

        assertTrue(host.menu(R.id.menu_mark_as_resolved))
        assertTrue(host.has("Marked as resolved"))
        host.tap("Undo")
        // Idling past the undo window after Undo shows that no resolve request was sent late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        host.settle(500)
        assertEquals("unresolved", status("i-1003"))
        assertTrue(host.menu(R.id.menu_mark_as_resolved))
        // Without Undo, the window runs out and the resolve goes through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        host.until { status("i-1003") == "resolved" }
        host.until { host.has("Resolved at") }
        host.back()
        host.settle(1000)
        host.tap("Resolved")
        host.until { host.has("CPU busy") }
    }

    @Test
    fun failedSnoozeShowsTheApiMessageAndChangesNothing() {
        host.signIn("u1001")
        host.tap("Issues")
        host.tap("Volume 1 on nas-office is degraded")
        // Only the snooze path of i-1002 fails, with 500 and API code 105, which shows as (105)
        // plus the action name.
        host.server.failNext("/v1/issues/i-1002/snoozed", 500, 105)
        assertTrue(host.menu(R.id.menu_reminder))
        host.pick("1 day")
        host.until { host.has("(105) ISSUE_SNOOZE") }
        assertEquals("unresolved", status("i-1002"))
        assertFalse(host.has("Remind me at"))
    }

    @Test
    fun manageeIsRefused() {
        host.signIn("bob@example.com")
        host.tap("Issues")
        host.tap("Many files deleted on bob-nas")
        host.settle(1000)
        host.menu(R.id.menu_reminder)
        host.until { host.has("This account is managed by your organization.") }
        // The managed account is refused before any snooze request for its issue is sent.
        assertFalse(host.server.requests().any { it.contains("i-2001/snoozed") })
    }
}
