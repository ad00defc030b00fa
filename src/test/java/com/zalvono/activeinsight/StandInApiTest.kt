/*
 * Calls the app's sign-in helpers and connection managers directly, without any screens, against
 * the server reached through standIn for its state and request log. The tests cover the login
 * result and its failures, device and issue calls with CSRF handling, and push-token pairing.
 * Background jobs started by the push SDK are captured by the QueuedWork shadow and run by hand
 * inside the test.
 */
package com.zalvono.activeinsight

import android.content.Intent
import com.zalvono.activeinsight.data.remote.IssueListVo.Status
import com.zalvono.activeinsight.data.request.DevicesRequest
import com.zalvono.activeinsight.data.state.SessionState
import com.zalvono.activeinsight.service.FcmTaskJobIntentService
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.authUrl
import com.zalvono.activeinsight.testing.authorize
import com.zalvono.activeinsight.testing.idleUntil
import com.zalvono.activeinsight.testing.login
import com.zalvono.activeinsight.testing.standIn
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.activeinsight.util.ApiConst.DeviceInfos
import com.zalvono.activeinsight.util.LoginUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import androidx.core.app.JobIntentService
import com.zalvono.activeinsight.testing.QueuedWork
import com.zalvono.activeinsight.testing.app
import com.zalvono.sylibx.pushutil.common.PushUtil as SdkPush

/** The app's sign-in helpers, ConnectionManager and SnsConnectionManager against the stand-in cloud. */
@RunWith(StandInRunner::class)
@Config(shadows = [QueuedWork::class])
class StandInApiTest {
    @Test
    fun signInGivesCookieAccountAndRole() {
        val sm = sessions
        // login returns a Result holding the account info and role; getOrThrow fails the test on
        // any error.
        val (info, role) = sm.login(authorize(sm.authUrl(), "bob@example.com")).getOrThrow()
        assertEquals(listOf("u2002", "bob@example.com", true), listOf(info.id, info.email, role.isManagee))
        // The sandbox keeps the session cookie; onLogin carries it to the account (pinged below).
        assertEquals(SessionState.Status.OK, runBlocking { sm.connectionManagerProvider[""].ping() }.status)
        sm.signIn("u1001")
        // After signIn, the active account is u1001 and its own connection manager pings OK.
        assertEquals(listOf("u1001", SessionState.Status.OK), listOf(sm.activeUserId, runBlocking { sm.connectionManager.ping() }.status))
    }

    @Test
    fun signInFailures() {
        val sm = sessions
        // A session left on another phone: the sign-in asks to log out there first.
        assertTrue(sm.login(authorize(sm.authUrl(), "u3003")).exceptionOrNull()!!.message!!.startsWith("logout http"))
        val code = authorize(sm.authUrl(), "u1001")
        sm.login(code).getOrThrow()
        // Logging in again with the same code fails with AUTH, so each code serves one login only.
        assertEquals("AUTH", sm.login(code).exceptionOrNull()!!.message)
        // The finally block resets the too-old flag even when the wait fails.
        standIn.setAppTooOld(true)
        var failure: LoginUtil.ErrorType? = null
        try {
            // retrieveOAuthIntent reports its result asynchronously; the error callback records
            // the type, and idleUntil loops until it arrives.
            LoginUtil.retrieveOAuthIntent(app, GlobalScope, sm, {}, { t, _ -> failure = t })
            idleUntil { failure != null }
        } finally { standIn.setAppTooOld(false) }
        assertEquals(LoginUtil.ErrorType.OUTDATED, failure)
    }

    @Test
    fun deviceSearchAndIssueSnoozeWithCsrf() = runBlocking {
        sessions.signIn("u1001")
        val cm = sessions.connectionManager
        // Requests made before this point are left out of the CSRF count below.
        val before = standIn.requests().size
        // Asks for basic and issue info of d-1003 only; single fails unless exactly one device
        // comes back.
        val device = cm.getDevices(DevicesRequest(listOf("d-1003"), listOf(DeviceInfos.BASIC, DeviceInfos.ISSUE))).get()!!.devices!!.single()
        assertEquals(listOf("nas-lab", 1), listOf(device.basic.hostname, device.issue?.warningCount))
        // The end time is one hour ahead in epoch seconds, and the fetched issue must report the
        // same value.
        val end = System.currentTimeMillis() / 1000 + 3600
        assertTrue(cm.setIssueSnooze("i-1003", end).success)
        assertEquals(listOf(Status.SNOOZED, end), cm.fetchIssue("i-1003").get()!!.let { listOf(it.status, it.snoozedEndTime) })
        assertTrue(cm.deleteIssueSnooze("i-1003").success)
        // Deleting the snooze returns the issue to NEW.
        assertEquals(Status.NEW, cm.fetchIssue("i-1003").get()!!.status)
        // The token fetched after the first 403 serves the later writes.
        assertEquals(1, standIn.requests().drop(before).count { it == "GET /v1/csrf" })
    }

    @Test
    fun pushTokenPairsAndUpdates() {
        sessions.signIn("u1001")
        // The push SDK hands its token to the app, which queues it for FcmTaskJobIntentService; run as the system would.
        fun token(t: String, start: Boolean = false): List<String> {
            SdkPush.updateToken(app, t)
            if (start) SdkPush.startPushService(app)
            // Each queued intent is handed to onHandleWork of a created FcmTaskJobIntentService
            // through reflection, since that method is protected in JobIntentService.
            while (QueuedWork.queue.isNotEmpty()) QueuedWork.queue.removeAt(0).let { w ->
                JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java).apply { isAccessible = true }
                    .invoke(Robolectric.buildService(FcmTaskJobIntentService::class.java, w).create().get(), w)
            }
            // Notes the push count, sends one push to u1001, then returns only the new pushes'
            // registration ids.
            return standIn.pushes().size.let { standIn.sendPush("u1001", "i-1001"); standIn.pushes().drop(it).map { m -> m.registrationId } }
        }
        // start = true also starts the push service, for the first token only.
        assertEquals(listOf("tok-1"), token("tok-1", start = true))
        val pair = sessions.preferenceManager.pair
        assertTrue(pair.targetId != 0 && pair.authToken.isNotEmpty())
        // A second token replaces the first, so the server pushes only to the new one.
        assertEquals(listOf("tok-2"), token("tok-2"))
        assertTrue(runBlocking { sessions.pushUtil.unPair(pair.targetId, pair.authToken).success })
        // After unPair, a push reaches no registration, so the list is empty.
        assertEquals(listOf<String>(), token("tok-2"))
    }
}
