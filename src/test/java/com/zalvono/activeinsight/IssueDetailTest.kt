package com.zalvono.activeinsight

import androidx.viewpager.widget.ViewPager
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.back
import com.zalvono.activeinsight.testing.signIn
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** J16: issue detail pages; opening one marks it read. */
@RunWith(StandInRunner::class)
class IssueDetailTest {
    private val host = AppHost(::println)

    @Test
    fun openingMarksReadSwipingMovesOn() {
        host.signIn("u1001")
        host.tap("Issues")
        host.until { host.has("Unhandled (3)") }
        host.tap("Drive 2 on nas-office is failing")
        host.until { host.has("Drive 2 reports bad sectors; the storage pool may degrade.") }
        host.until { "PUT /v1/issues/i-1001/read" in host.server.requests() }
        host.print()
        val pager = AppHost.find(host.top.window.decorView) { it is ViewPager && it.isShown && it.id == R.id.pager && it.adapter?.count != 3 } as ViewPager
        println("pages ${pager.adapter!!.count} at ${pager.currentItem}")
        pager.currentItem = (pager.currentItem + 1) % pager.adapter!!.count
        host.until { host.server.requests().count { it.endsWith("/read") } == 2 }
        host.settle(1000)
        host.print()
        println(host.server.requests())
        val unread = host.server.state().unreadCount(host.server.state().account("u1001"))
        host.back()
        host.until { host.has("Unhandled ($unread)") }
        assertTrue(unread < 3)
    }
}
