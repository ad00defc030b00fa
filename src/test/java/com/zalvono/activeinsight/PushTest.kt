/*
 * Follows one account's push pairing through its life. Sign-in pairs the phone, reopening Main
 * rechecks the pairing only after its interval, a new push token reaches the server, and removing
 * the account unpairs it. runQueuedWork runs the background work queued through the QueuedWork
 * shadow after each step that starts some, so the checks see its result.
 */
package com.zalvono.activeinsight

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.QueuedWork
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.openAccountList
import com.zalvono.activeinsight.testing.pickPopup
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.runQueuedWork
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.sylibx.pushutil.common.PushUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(StandInRunner::class)
@Config(shadows = [QueuedWork::class])
class PushTest {
    private val host = AppHost(::println)
    /**
     * A getter that re-reads the server state on every use; single fails unless the server holds
     * exactly one pairing for u1001.
     */
    private val pairing get() = JSONObject((host.server.state().pairings("u1001") as List<*>).single().toString())

    @Test
    fun mainPairsRechecksUpdatesTokenAndUnpairsOnRemoval() {
        host.signIn("u1001")
        host.runQueuedWork()
        assertTrue(pairing.toString(), pairing.getBoolean("linked"))
        val target = pairing.getLong("target_id")
        // Sign-in both fetched an auth token and registered a target id.
        assertTrue(host.server.requests().containsAll(listOf("GET /v1/mobile/sns-auth-token", "POST /v1/mobile/sns-target-id")))

        // Opening Main again re-checks the pairing only once its interval has passed, and keeps it.
        val recheck = "GET /v1/mobile/sns-target-id/$target"
        host.launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        host.runQueuedWork()
        // Right after sign-in the recheck interval has not passed, so launching Main sends no
        // recheck.
        assertFalse(host.server.requests().contains(recheck))
        // Moving the stored time 30_001 ms into the past makes the next launch find the interval
        // passed, without the test waiting.
        sessions.preferenceManager.pair.lastCheckPairTime -= 30_001 // the app's clock is the wall clock
        host.launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        host.runQueuedWork()
        assertTrue(host.server.requests().contains(recheck))
        // The recheck keeps the same target id.
        assertEquals(target, pairing.getLong("target_id"))

        // A new push token reaches the push server.
        val token = PushUtil.updateToken(ApplicationProvider.getApplicationContext(), null)
        host.runQueuedWork()
        assertEquals(token, pairing.getString("registration_id"))

        // Removing the account unpairs it on both servers.
        host.openAccountList()
        host.tap(R.id.img_more)
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        host.pickPopup(app.getString(R.string.mobile_common__str_remove_connection))
        host.tap(app.getString(R.string.mib_common__remove))
        // Waits until the server's pairing list for u1001 is empty; the DELETE of the target then
        // shows the app itself sent the unpair.
        host.until { host.server.state().pairings("u1001").isEmpty() }
        assertTrue(host.server.requests().contains("DELETE /v1/mobile/sns-target-id/$target"))
    }
}
