/*
 * Searches issues by keyword, narrows the results with the advanced filter, then reuses a history
 * entry. results() looks the list up again on every call, so it always reads the list of the
 * current screen.
 */
package com.zalvono.activeinsight

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.back
import com.zalvono.activeinsight.testing.menu
import com.zalvono.activeinsight.testing.pick
import com.zalvono.activeinsight.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Issue search by keyword, with the advanced filter and the search history. */
@RunWith(StandInRunner::class)
class IssueSearchTest {
    private val host = AppHost(::println)
    private fun results() = AppHost.find(host.top.window.decorView) { it.id == R.id.recycler_result } as RecyclerView

    @Test
    fun keywordFilterAndHistory() {
        host.signIn("u1001")
        host.tap("Issues")
        host.until { host.menu(R.id.menu_filter) }
        host.settle(500)
        val search = AppHost.find(host.top.window.decorView) { it is SearchView } as SearchView
        search.setQuery("nas-old", true)
        // Results come 20 at a time. Scrolling to the last one loads the remaining 2, for 22 in
        // all.
        host.until { results().adapter!!.itemCount == 20 }
        results().scrollToPosition(19)
        host.until { results().adapter!!.itemCount == 22 }

        host.menu(R.id.menu_adv_filter)
        host.settle(500)
        host.tap(R.id.layout_status)
        host.pick("Resolved")
        host.tap("OK")
        (AppHost.find(host.roots().last()) { it.id == R.id.txt_keyword } as android.widget.EditText).setText("nas-office")
        host.menu(R.id.menu_apply)
        host.until { results().adapter!!.itemCount == 1 }

        host.back()
        host.back()
        host.until { host.menu(R.id.menu_filter) }
        host.settle(500)
        // Tapping the history entry repeats the first search, so the count goes back to 20.
        host.tap("Keyword: nas-old")
        host.until { results().adapter!!.itemCount == 20 }
    }
}
