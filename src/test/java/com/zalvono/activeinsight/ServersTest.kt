package com.zalvono.activeinsight

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.fragment.DeviceAddTipFragment
import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment
import com.zalvono.activeinsight.component.fragment.ServerSearchFragment
import com.zalvono.activeinsight.testing.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J6, J8, J9, J14 from Main's server list, signed in as u1001 (the stand-in's data is only read here). */
@RunWith(StandInRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ServersTest {
    private val host = AppHost(::println)

    private fun hostsOn(list: Int) = host.pageTexts(host.page.requireView().findViewById<RecyclerView>(list)).filter { it.startsWith("nas-") }

    @Test
    fun staticDataStoredInAccountDatabase() {
        host.signIn("u1001")
        val app = ApplicationProvider.getApplicationContext<App>()
        val db = app.mSessionManager.database.openHelper.readableDatabase
        fun rows(sql: String) = db.query(sql).use { it.moveToFirst(); it.getInt(0) }
        val data = host.server.state()
        assertEquals(data.strings("en").getAsJsonArray("strings").size(), rows("SELECT COUNT(*) FROM strings"))
        assertEquals(data.services().getAsJsonArray("services").size(), rows("SELECT COUNT(*) FROM service_keys"))
        assertEquals(4, rows("SELECT COUNT(*) FROM volume_status"))
        assertEquals(8, rows("SELECT COUNT(*) FROM disk_status"))
        assertEquals(data.unreadCount(data.account("u1001")), app.mSessionManager.preferenceManager.issuesUnreadCount.count)
        assertTrue(host.server.requests().containsAll(listOf("GET /v1/customized-rules/type-info", "POST /v1/customized-rules/search")))
    }

    @Test
    fun criticalAndWarningLists() {
        host.signIn("u1001")
        host.tap("Critical")
        host.until { host.page is ServerCatalogedListFragment && host.pageTexts().contains("nas-office") }
        assertEquals(listOf("Critical hosts", "nas-office"), host.pageTexts().filter { it.startsWith("nas-") || it.endsWith("hosts") })
        host.back()
        host.tap("Warning")
        host.until { host.page is ServerCatalogedListFragment && host.pageTexts().contains("nas-lab") }
        assertEquals(listOf("Warning hosts", "nas-lab"), host.pageTexts().filter { it.startsWith("nas-") || it.endsWith("hosts") })
    }

    @Test
    fun searchByKeywordAndFilterWithHistory() {
        host.signIn("u1001")
        host.menu(R.id.menu_filter)
        host.until { host.page is ServerSearchFragment }
        (AppHost.find(host.page.requireView()) { it is SearchView } as SearchView).setQuery("office", true)
        host.until { hostsOn(R.id.recycler_result).isNotEmpty() }
        // keyword over hostname, profile and model: nas-backup is in profile Office
        assertEquals(listOf("nas-office", "nas-backup"), hostsOn(R.id.recycler_result))
        host.menu(R.id.menu_adv_filter)
        host.tap(R.id.layout_model)
        host.pick("AI220j")
        host.tap("OK")
        host.menu(R.id.menu_apply)
        host.until { hostsOn(R.id.recycler_result) == listOf("nas-backup") }
        // the filters are saved and offered again when the search opens anew
        host.back(); host.back()
        host.menu(R.id.menu_filter)
        host.until { host.page is ServerSearchFragment }
        val history = host.pageTexts(host.page.requireView().findViewById<RecyclerView>(R.id.recycler_history))
        println(history)
        assertEquals("Keyword: office", history.first { it.startsWith("Keyword") })
        host.tap(history.first { it.startsWith("Keyword") })
        host.until { hostsOn(R.id.recycler_result).isNotEmpty() }
    }

    @Test
    fun addDeviceTipsLinks() {
        host.signIn("u1001")
        host.menu(R.id.menu_add)
        host.until { host.page is DeviceAddTipFragment }
        assertTrue(host.pageTexts().containsAll(listOf("No host yet?", "Manage hosts", "Note")))
        AppHost.collect(host.page.requireView()).mapNotNull { (it as? TextView)?.text as? Spanned }.forEach { s ->
            s.getSpans(0, s.length, ClickableSpan::class.java).forEach { it.onClick(host.page.requireView()) }
        }
        host.settle(300)
        assertEquals(listOf("device_list", "tutorial/account_delegation", "enable_instruction", "software_spec", "demo_site")
            .map { "https://help.example/$it" }, host.browsed)
    }
}
