package com.zalvono.activeinsight

import com.zalvono.activeinsight.testing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J7: the server list with its cards, banners (migration, licence) and refresh, against the stand-in's account u1001. */
@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServerListTest {
    private val host = AppHost(::println)
    private fun shown() = host.pageTexts().joinToString("|")
    private fun count(r: String) = host.server.requests().count { it == r }

    @Test
    fun cardsBannersAndRefresh() {
        host.signIn("u1001")
        host.until { shown().contains("nas-lab") }
        // licensed hosts only (nas-old, nas-new have none); critical/warning hosts counted once each
        assertTrue(shown(), shown().contains("Uploading data|") && shown().contains("Critical|1|host|Warning|1|host|3 hosts|nas-office"))
        assertFalse(shown().contains("nas-old") || shown().contains("nas-new"))
        // hiding the migration banner sends the PUT and survives a reload
        host.tap(R.id.banner_icon)
        host.until { count("PUT /v1/all-premium-migration-banner") == 1 }
        assertFalse(host.pageTexts().contains("Uploading data"))
        host.pullToRefresh()
        host.until { count("GET /v1/all-premium-migration-banner") == 2 && !host.page.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        assertFalse(host.pageTexts().contains("Uploading data"))
        // a licence in grace period shows its banner, which opens the notice page
        host.server.state().account("u1001").getAsJsonObject("banner").addProperty("status", "in_grace_period_phase_1")
        host.pullToRefresh()
        host.until { host.pageTexts().contains("Your service has expired") }
        host.tap("Your service has expired")
        assertEquals(listOf("https://links.example/notice"), host.browsed)
        println(shown())
    }

    @Test
    fun failedRefreshKeepsListAndStopsSpinner() {
        host.signIn("u1001")
        host.until { shown().contains("nas-lab") }
        host.server.failNext("/v2/devices/search", 500, 1)
        host.pullToRefresh()
        host.until { !host.page.requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }
        assertTrue(shown().contains("nas-office") && shown().contains("3 hosts"))
    }
}
