/*
 * Checks the issue lists by their titles: the status tabs and paging of the main list, and the
 * lists opened from a device overview for one device or one severity. list() and titles() read
 * whatever list is on screen at the moment, so each check waits with until before reading.
 */
package com.zalvono.activeinsight

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.back
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.activeinsight.testing.tapIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The issue lists. */
@RunWith(StandInRunner::class)
@Config(qualifiers = "h1000dp")
class IssuesTest {
    private val host = AppHost(::println)

    /** The issue list on screen (the selected tab's, when there are tabs). */
    private fun list(): RecyclerView {
        val root = host.top.window.decorView
        // With tabs, only the fragment of the current pager page holds the list to read. Without a
        // pager, the search falls back to the whole window.
        val pager = AppHost.find(root) { it is ViewPager && it.isShown && it.id == R.id.pager } as ViewPager?
        val page = pager?.let { (it.adapter as FragmentStatePagerAdapter).instantiateItem(it, it.currentItem) as Fragment }
        return AppHost.find(page?.requireView() ?: root) { it.id == R.id.recycler_view && it.isShown } as RecyclerView
    }

    private fun titles() = AppHost.collect(list()).filter { it.id == R.id.issue_title }.map { (it as TextView).text.toString() }

    @Test
    fun statusTabsPageByTwenty() {
        host.signIn("u1001")
        host.tap("Issues")
        host.until { titles().isNotEmpty() }
        // titles from the strings (placeholders filled from the issue and its device), a custom one as given
        assertEquals(setOf("Drive 2 on nas-office is failing", "Volume 1 on nas-office is degraded", "CPU busy",
            "A system update is available for nas-backup"), titles().toSet())
        assertTrue(host.has("Unhandled (3)"))
        host.tap("Reminders")
        host.until { titles().isNotEmpty() }
        assertEquals(setOf("Unusual sign-in on nas-office", "Network eth1 on nas-backup is down"), titles().toSet())
        host.tap("Resolved")
        // Resolved pages by 20. The first page holds 20 items, and the next scroll adds 4 for 24.
        host.until { list().adapter!!.itemCount == 20 }
        list().scrollToPosition(19)
        host.until { list().adapter!!.itemCount == 24 }
        list().scrollToPosition(23)
        // Scrolling to the end again and settling checks that the count stays at 24 once the list
        // is complete.
        host.settle(1000)
        assertEquals(24, list().adapter!!.itemCount)
    }

    @Test
    fun oneDeviceAndOneSeverityFromTheOverview() {
        host.signIn("u1001")
        host.tap("nas-office")
        host.settle(1500)
        // The events item filters by device only, yet it shows the same two issues because the
        // device's warning issue is snoozed.
        host.tap(R.id.view_item_event)
        host.until { titles().isNotEmpty() }
        assertEquals(setOf("Drive 2 on nas-office is failing", "Volume 1 on nas-office is degraded"), titles().toSet())
        host.back()
        // tapIn limits the text match to the status layout, so Critical is matched there and
        // nowhere else.
        host.tapIn(R.id.issue_status_layout, "Critical")
        host.until { titles().isNotEmpty() }
        assertEquals(setOf("Drive 2 on nas-office is failing", "Volume 1 on nas-office is degraded"), titles().toSet())
        // its only warning issue is snoozed: the Warning card's list is empty
        host.back()
        host.tapIn(R.id.issue_status_layout, "Warning")
        host.settle(1500)
        // A fixed settle is used here instead of until, because an empty list gives nothing to
        // wait for.
        assertEquals(emptyList<String>(), titles())
    }
}
