/*
 * Calls the signed-in ConnectionManager directly, without the UI, and checks which requests it
 * sends and which EventBus events it posts. The class registers itself in setUp, so events
 * collects every SessionExpireEvent and ApiUnsupportedEvent posted during a test. tearDown
 * unregisters it so that later tests don't add to the list.
 */
package com.zalvono.activeinsight

import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.event.SessionExpireEvent
import com.zalvono.activeinsight.extensions.isAccountUnderManaged
import com.zalvono.activeinsight.extensions.isApiUnsupportedError
import com.zalvono.activeinsight.extensions.isServerMaintenance
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.standIn
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.activeinsight.throwable.ApiCodeException
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The retry rules and error mapping of the signed-in account's ConnectionManager against the stand-in. */
@RunWith(StandInRunner::class)
class ConnectionManagerTest {
    val events = ArrayList<Any>()
    @Subscribe fun on(e: SessionExpireEvent) { events.add(e) }
    @Subscribe fun on(e: ApiUnsupportedEvent) { events.add(e) }

    /**
     * Signing in must come before any test reads sessions.connectionManager.
     */
    @Before fun setUp() { sessions.signIn("u1001"); EventBus.getDefault().register(this) }
    @After fun tearDown() = EventBus.getDefault().unregister(this)

    /**
     * Takes the request count, runs the block, and returns only the requests the block added. For
     * example, with 5 logged before and 3 sent, it returns entries 6 to 8.
     */
    private fun calls(block: () -> Unit): List<String> = standIn.requests().size.let { n -> block(); standIn.requests().drop(n) }

    @Test
    fun unauthorizedRefreshesOnceThenExpires() = runBlocking {
        val cm = sessions.connectionManager
        standIn.expireAccess("u1001")
        // An expired access token costs one refresh and one retry of the original call, and posts
        // no event.
        assertEquals(listOf("GET /v1/account", "GET /v1/refresh", "GET /v1/account"), calls { runBlocking { assertTrue(cm.getAccountInfo().success) } })
        assertTrue(events.isEmpty())
        standIn.expireSession("u1001")
        // When the refresh also fails, the call is not retried again. It returns 401 and posts
        // exactly one SessionExpireEvent.
        assertEquals(listOf("GET /v1/account", "GET /v1/refresh"), calls { runBlocking { assertEquals(401, cm.getAccountInfo().code) } })
        assertEquals(listOf(SessionExpireEvent("u1001", 401)), events)
    }

    @Test
    fun forbiddenRefreshesCsrfThenRetries() = runBlocking {
        // A stale CSRF token leads to one csrf fetch and one retry, and the stored token is then
        // replaced.
        sessions.preferenceManager.session.xCsrfToken = "stale"
        assertEquals(listOf("PUT /v1/issues/i-1003/read", "GET /v1/csrf", "PUT /v1/issues/i-1003/read"),
            calls { runBlocking { assertTrue(sessions.connectionManager.setIssueAlreadyRead("i-1003").success) } })
        assertTrue(sessions.preferenceManager.session.xCsrfToken.let { it.isNotEmpty() && it != "stale" })
    }

    @Test
    fun errorCodesMapToFlags() = runBlocking {
        val cm = sessions.connectionManager
        fun fail(http: Int, code: Int) = runBlocking {
            standIn.failNext("/v1/account", http, code)
            cm.getAccountInfo().error as ApiCodeException
        }
        val flags = listOf(fail(410, 702), fail(400, 710), fail(503, 708), fail(500, 1))
            .map { listOf(it.isApiUnsupportedError(), it.isAccountUnderManaged(), it.isServerMaintenance()).indexOf(true) }
        assertEquals(listOf(0, 1, 2, -1), flags)
        // Only the unsupported-API failure posts an event, and it posts it once.
        assertEquals(1, events.count { it is ApiUnsupportedEvent })
    }
}
