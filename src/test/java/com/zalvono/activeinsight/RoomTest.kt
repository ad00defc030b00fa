/*
 * Exercises the signed-in account's Room database through the app's real repositories, taken from
 * its Dagger graph. To reach them, the test injects a MainActivity and a ServerListFragment that
 * are never shown. One test checks that fetching issues replaces only the rows of the fetched
 * status. The other stores devices and the overview, then runs the raw search query that
 * ServerSearchViewModel builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // MainActivity.mIssueRepository, as Dagger injected it
package com.zalvono.activeinsight

import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.component.fragment.ServerListFragment
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel
import com.zalvono.activeinsight.data.remote.IssueListVo.Status
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.room.dao.KeyValueDao
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.await
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.signIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The Room layer of a signed-in account, filled by the app's repositories (taken from its Dagger graph). */
@RunWith(StandInRunner::class)
class RoomTest {
    private lateinit var main: MainActivity

    @Before
    fun signIn() {
        sessions.signIn("u1001")
        // The activity is only constructed and injected, never created, so only its injected
        // fields are used.
        main = MainActivity().also { ApplicationProvider.getApplicationContext<App>().androidInjector().inject(it) }
    }

    @Test
    fun issuesAreReplacedPerStatus() = runBlocking {
        val repo = main.mIssueRepository
        val dao = sessions.database.issueDao()
        repo.fetchIssuesApi(null, "unresolved", null, 0)
        repo.fetchIssuesApi(null, "snoozed", null, 0)
        // Rows fetched as unresolved are stored under Status.NEW.
        assertEquals(listOf(4, 2), listOf(dao.getIssues(Status.NEW).size, dao.getIssues(Status.SNOOZED).size))
        // i-1001 is snoozed on the cloud: the first page of "unresolved" replaces only the unresolved rows.
        assertTrue(sessions.connectionManager.setIssueSnooze("i-1001", System.currentTimeMillis() / 1000 + 3600).success)
        // Refetching page 0 of unresolved drops i-1001 from NEW, while the two snoozed rows
        // remain, because only unresolved rows were replaced.
        repo.fetchIssuesApi(null, "unresolved", null, 0)
        assertEquals(listOf("i-1002", "i-1003", "i-1005"), dao.getIssues(Status.NEW).map { it.id }.sorted())
        assertEquals(2, dao.getIssues(Status.SNOOZED).size)
        // The snooze changed server state, so it is removed again before the test ends.
        sessions.connectionManager.deleteIssueSnooze("i-1001")
        // runBlocking returns the block's last value; Unit keeps the test method's return type
        // Unit, which JUnit requires of test methods.
        Unit
    }

    @Test
    fun devicesAndOverviewStoredAndSearched() {
        // The device repository comes from the fragment's injected view-model factory.
        val repo = ServerListFragment().also { main.androidInjector().inject(it) }.mViewModelFactory.deviceRepository
        // fetchFullDeviceListInfo reports success as true.
        assertTrue(runBlocking { repo.fetchFullDeviceListInfo() })
        assertEquals(listOf("d-1001", "d-1002", "d-1003", "d-1004", "d-1005"), repo.getDevices().await().map { it.deviceId })
        // Active = initialized and licensed (d-1004 initializing, d-1005 unlicensed); critical outranks warning.
        val overview = repo.getOverview().await().associate { it.key to it.value }
        // Worked example: five devices minus d-1004 and d-1005 leaves 3 active servers.
        assertEquals("3 1 1 uploading", listOf(KeyValueDao.KEY_OV_SERVERS, KeyValueDao.KEY_OV_CRITICAL, KeyValueDao.KEY_OV_WARNING,
            KeyValueDao.KEY_BANNER_STATUS).joinToString(" ") { overview[it].toString() })

        // The raw query ServerSearchViewModel builds: ready and licensed devices only, keyword over hostname,
        // profile and model with LIKE wildcards escaped, AND model list.
        fun search(vararg items: FilterConditions.Item) = ServerSearchViewModel(sessions).run {
            doSearchQuery(FilterConditions.Builder().apply { items.forEach { put(it) } }.build())
            searchResultLiveData.await().map { it.deviceId }
        }
        assertEquals(listOf("d-1001", "d-1002"), search(FilterConditions.newKeyword("office")))
        // With the underscore taken literally, nas_ matches nothing; an unescaped underscore in
        // LIKE would match any single character.
        assertEquals(listOf<String>(), search(FilterConditions.newKeyword("nas_")))
        // Adding a model list narrows the office keyword to d-1002 alone.
        assertEquals(listOf("d-1002"), search(FilterConditions.newKeyword("office"), FilterConditions.newModel().apply { setValue("AI220j", "AI1821+") }))
    }
}
