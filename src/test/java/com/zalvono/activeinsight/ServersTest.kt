/*
 * Runs Main's server-list pages end to end, with each class signing in as u1001 on its own AppHost
 * and a 400 by 2000 dp screen. Together they cover the static data stored at sign-in, the overview
 * cards, banners and refresh, the critical and warning lists, search with filters and history, and
 * the add-device tips. Checks read the visible texts through pageTexts and the server's request
 * log. They wait with until, because loads finish asynchronously.
 */
package com.zalvono.activeinsight

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.zalvono.activeinsight.component.fragment.DeviceAddTipFragment
import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment
import com.zalvono.activeinsight.component.fragment.ServerSearchFragment
import com.zalvono.activeinsight.testing.*
import java.io.FileReader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import standin.cloud.StandInServer

// Pages reached from Main's server list, signed in as u1001; one class per scenario (each signs in on a fresh app).

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class StaticDataTest {
    @Test
    fun staticDataStoredInAccountDatabase() {
        val host = AppHost(::println)
        host.signIn("u1001")
        // The session manager taken from the application is the one the sign-in filled.
        val sm = ApplicationProvider.getApplicationContext<App>().mSessionManager
        val db = sm.database.openHelper.readableDatabase
        // Counts the rows of a table in the account's database through its open helper.
        fun rows(table: String) = db.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
        // Expected counts come from the same data file the server serves.
        val data = JsonParser.parseReader(FileReader(StandInServer.DEFAULT_DATA)).asJsonObject
        val strings = data["strings"].asJsonArray.map { it.asJsonObject }.filter { it["language"].asString == "en" }
        // Only English strings count, once per section and key pair, so duplicates in the file do
        // not inflate the expected number.
        assertEquals(strings.map { it["section"].asString + it["key"].asString }.distinct().size, rows("strings"))
        assertEquals(data["services"].asJsonArray.size(), rows("service_keys"))
        assertEquals(4, rows("volume_status"))
        assertEquals(3, rows("disk_status_category"))
        assertEquals(8, rows("disk_status"))
        // The unread count stored at sign-in must equal the server's count for u1001.
        assertEquals(host.server.unreadCount("u1001"), sm.preferenceManager.issuesUnreadCount.count)
        assertTrue(host.server.requests().containsAll(listOf("GET /v1/customized-rules/type-info", "POST /v1/customized-rules/search")))
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServerListTest {
    private val host = AppHost(::println)
    /**
     * Joins all page texts with a bar, so neighbouring items can be matched as one substring such
     * as Critical|1|host.
     */
    private fun shown() = host.pageTexts().joinToString("|")
    /**
     * Counts how often an exact method-and-path entry appears in the server's request log.
     */
    private fun count(r: String) = host.server.requests().count { it == r }
    /**
     * True once the swipe-refresh spinner has stopped.
     */
    private fun refreshed() = !host.page.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing

    @Test
    fun cardsBannersAndRefresh() {
        host.signIn("u1001")
        host.until { shown().contains("nas-lab") }
        // licensed hosts only (nas-old and nas-new have none); a host with critical and warning issues counts once
        assertTrue(shown(), shown().contains("Uploading data|") && shown().contains("Critical|1|host|Warning|1|host|3 hosts|nas-office"))
        assertFalse(shown().contains("nas-old") || shown().contains("nas-new"))
        // hiding the migration banner sends the PUT, and it stays hidden after a reload
        host.tap(R.id.banner_icon)
        // Waits for the single PUT that saves the hidden banner.
        host.until { count("PUT /v1/all-premium-migration-banner") == 1 }
        assertFalse(host.pageTexts().contains("Uploading data"))
        host.pullToRefresh()
        // The second banner GET comes from the refresh; waiting for the spinner as well ensures
        // the page has redrawn before the check.
        host.until { count("GET /v1/all-premium-migration-banner") == 2 && refreshed() }
        assertFalse(host.pageTexts().contains("Uploading data"))
        // a licence in grace period shows its banner, which opens the notice page
        val end = System.currentTimeMillis() / 1000 + 14 * 86400
        host.server.put("u1001", "banner.status", "\"in_grace_period_phase_1\"")
        host.server.put("u1001", "banner.grace_period_end_at", "$end")
        host.installBrowser()
        host.pullToRefresh()
        host.until { host.pageTexts().contains("Your service has expired") }
        // Formats the date in the long style of the default locale, as it is expected to appear in
        // the banner text.
        val date = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(java.util.Date(end * 1000))
        assertTrue(shown(), shown().contains("Your service expired. Monitoring stops on $date. Renew now"))
        host.tap("Your service has expired")
        // The banner's tap hands exactly one URL to the browser, recorded in host.browsed.
        assertEquals(listOf("https://links.example/notice"), host.browsed)
        // a failed refresh stops the spinner and keeps the list
        host.server.failNext("/v2/devices/search", 500, 1)
        host.pullToRefresh()
        host.until { refreshed() }
        // The list from before the failed refresh is still shown.
        assertTrue(shown().contains("3 hosts|nas-office"))
        // no banner and no licensed host left: the list gives way to the empty page
        host.server.put("u1001", "banner.status", "\"none\"")
        (0..2).forEach { host.server.put("u1001", "devices.$it.license.type", "\"NONE\"") }
        host.pullToRefresh()
        host.until { refreshed() && host.pageTexts().contains("No hosts yet. Register a server to see its status here.") }
        // a registered host that the device search does not return counts as a host without licence
        host.server.put("u1001", "profiles.1.device_ids", "[\"d-1099\"]")
        host.pullToRefresh()
        // The empty page now starts with the no-licensed-hosts text instead of the no-hosts text.
        host.until { refreshed() && host.pageTexts().any { it.startsWith("No licensed hosts yet.") } }
        assertFalse(host.pageTexts().contains("nas-office"))
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServerCatalogTest {
    @Test
    fun criticalAndWarningLists() {
        val host = AppHost(::println)
        // Keeps host rows and the list title, so each check sees the heading followed by its hosts
        // in order.
        fun hosts() = host.pageTexts().filter { it.startsWith("nas-") || it.endsWith("hosts") }
        host.signIn("u1001")
        host.tap("Critical")
        host.until { host.page is ServerCatalogedListFragment && host.pageTexts().contains("nas-office") }
        // Only one host is in the critical list.
        assertEquals(listOf("Critical hosts", "nas-office"), hosts())
        host.back()
        host.tap("Warning")
        host.until { host.page is ServerCatalogedListFragment && host.pageTexts().contains("nas-lab") }
        assertEquals(listOf("Warning hosts", "nas-lab"), hosts())
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServerSearchTest {
    @Test
    fun searchByKeywordAndFilterWithHistory() {
        val host = AppHost(::println)
        // Texts of the given RecyclerView on the current page; the result list by default.
        fun found(list: Int = R.id.recycler_result) = host.pageTexts(host.page.requireView().findViewById<RecyclerView>(list))
        // Finds the page's SearchView and submits the query, as pressing search would.
        fun search(q: String) = (AppHost.find(host.page.requireView()) { it is SearchView } as SearchView).setQuery(q, true)
        host.signIn("u1001")
        host.menu(R.id.menu_filter)
        host.until { host.page is ServerSearchFragment }
        search("office")
        // the keyword matches hostname, profile or model: nas-backup is in profile Office
        host.until { found().filter { it.startsWith("nas-") } == listOf("nas-office", "nas-backup") }
        // SQL wildcards in the keyword are taken literally
        search("nas_")
        // The empty layout's elevation reaching 1 is the sign that the empty result is showing.
        host.until { host.page.requireView().findViewById<android.view.View>(R.id.empty_layout).elevation == 1f }
        assertEquals(emptyList<String>(), found().filter { it.startsWith("nas-") })
        search("office")
        host.until { found().filter { it.startsWith("nas-") } == listOf("nas-office", "nas-backup") }
        host.menu(R.id.menu_adv_filter)
        host.tap(R.id.layout_model)
        host.pick("AI220j")
        host.tap("OK")
        host.menu(R.id.menu_apply)
        // The model filter AI220j leaves only one of the two office hosts.
        host.until { found().filter { it.startsWith("nas-") } == listOf("nas-backup") }
        // both filters are saved and offered again, newest first, when the search opens anew
        host.back(); host.back()
        host.menu(R.id.menu_filter)
        host.until { host.page is ServerSearchFragment && found(R.id.recycler_history).isNotEmpty() }
        // Newest first: the combined filter, then office, then nas_, with the clear entry last;
        // repeating office moved it ahead of nas_ instead of adding a second entry.
        assertEquals(listOf("Keyword: office, Model: AI220j", "Keyword: office", "Keyword: nas_", "Clear search history"), found(R.id.recycler_history))
        // after the process is killed the page is made anew from its saved state, and the stored history is shown again
        host.relaunchFromSavedState()
        host.until { host.page is ServerSearchFragment && found(R.id.recycler_history).size == 4 }
        // Tapping the newest entry reruns the keyword office with model AI220j.
        host.tap(found(R.id.recycler_history).first())
        host.until { found().filter { it.startsWith("nas-") } == listOf("nas-backup") }
        // reset drops keyword and model; the profile filter alone keeps the licensed host of Home
        host.menu(R.id.menu_adv_filter)
        host.tap(R.id.btn_reset)
        host.tap(R.id.layout_profile)
        host.pick("Home")
        host.tap("OK")
        host.menu(R.id.menu_apply)
        host.until { found().filter { it.startsWith("nas-") } == listOf("nas-lab") }
    }
}

@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeviceAddTipTest {
    @Test
    fun addDeviceTipsAndLinks() {
        val host = AppHost(::println)
        host.signIn("u1001")
        host.installBrowser()
        host.menu(R.id.menu_add)
        host.until { host.page is DeviceAddTipFragment }
        assertTrue(host.pageTexts().containsAll(listOf("No host yet?", "Manage hosts", "Note")))
        // Gathers every clickable span in the page's text views and clicks each, so every link in
        // the tips is followed.
        AppHost.collect(host.page.requireView()).mapNotNull { (it as? TextView)?.text as? Spanned }.forEach { s ->
            s.getSpans(0, s.length, ClickableSpan::class.java).forEach { it.onClick(host.page.requireView()) }
        }
        // A short settle lets the browser intents arrive before browsed is read.
        host.settle(300)
        // Compared as sets, so click order and repeated links do not matter.
        assertEquals(listOf("device_list", "tutorial/account_delegation", "enable_instruction", "software_spec", "demo_site")
            .map { "https://help.example/$it" }.toSet(), host.browsed.toSet())
    }
}
