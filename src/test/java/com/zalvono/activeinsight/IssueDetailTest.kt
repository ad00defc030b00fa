/*
 * Opens an issue from the list and follows the detail pager. Each page shown sends a read request,
 * and the unread count is fetched again afterwards.
 */
package com.zalvono.activeinsight

import androidx.viewpager.widget.ViewPager
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.back
import com.zalvono.activeinsight.testing.signIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** Issue detail pages; opening one marks it read. */
@RunWith(StandInRunner::class)
@Config(qualifiers = "h1000dp")
class IssueDetailTest {
    private val host = AppHost(::println)

    @Test
    fun openingMarksReadAndSwipingOpensTheNext() {
        host.signIn("u1001")
        host.tap("Issues")
        host.until { host.has("Unhandled (3)") }
        host.tap("Drive 2 on nas-office is failing")
        // the page shows the texts built from the strings; opening it marks the issue read
        host.until { host.has("Drive 2 reports bad sectors; the storage pool may degrade.") }
        host.until { "PUT /v1/issues/i-1001/read" in host.server.requests() }
        // a swipe to the next issue of the list marks that one read too; the unread count follows
        (AppHost.collect(host.top.window.decorView).last { it is ViewPager && it.isShown } as ViewPager).currentItem++
        host.until { host.server.requests().let { r -> r.indexOf("PUT /v1/issues/i-1005/read").let { it >= 0 && r.lastIndexOf("GET /v1/issues-unread-count") > it } } }
        host.settle(300)
        host.back()
        // The counter drops from 3 to 1 because both opened issues are now read.
        host.until { host.has("Unhandled (1)") }
    }
}
