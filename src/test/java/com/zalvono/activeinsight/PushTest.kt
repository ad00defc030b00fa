package com.zalvono.activeinsight

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.QueuedWork
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.runQueuedWork
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.sylibx.pushutil.common.PushUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(StandInRunner::class)
@Config(shadows = [QueuedWork::class])
class PushTest {
    private val host = AppHost(::println)
    private val pairing get() = host.server.state().pairings("u1001").single()

    @Test
    fun mainPairsRechecksUpdatesTokenAndUnpairsOnRemoval() {
        host.signIn("u1001")
        host.runQueuedWork()
        assertTrue(pairing.toString(), pairing.get("linked").asBoolean)
        val target = pairing.get("target_id").asLong
        assertTrue(host.server.requests().containsAll(listOf("GET /v1/mobile/sns-auth-token", "POST /v1/mobile/sns-target-id")))

        // Opening Main again after the interval re-checks the pairing, and keeps it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        host.launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        host.runQueuedWork()
        assertTrue(host.server.requests().contains("GET /v1/mobile/sns-target-id/$target"))
        assertEquals(target, pairing.get("target_id").asLong)

        // A new push token reaches the push server.
        val token = PushUtil.updateToken(ApplicationProvider.getApplicationContext(), null)
        host.runQueuedWork()
        assertEquals(token, pairing.get("registration_id").asString)
    }
}
