/*
 * Checks that a server push for an account that is not the active one becomes a grouped
 * notification. Dismissing that notification removes everything, and tapping it switches to that
 * account and opens the issue detail exactly once, even after the activity is recreated. The
 * listener delivers each push either through the push SDK callback or by starting FcmService. It
 * reads the viaFcm flag at the moment each push is sent, so flipping the flag between pushes
 * changes the path.
 */
package com.zalvono.activeinsight

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.zalvono.activeinsight.service.FcmService
import com.zalvono.activeinsight.testing.AppHost
import com.zalvono.activeinsight.testing.QueuedWork
import com.zalvono.activeinsight.testing.StandInRunner
import com.zalvono.activeinsight.testing.addAccount
import com.zalvono.activeinsight.testing.runQueuedWork
import com.zalvono.activeinsight.testing.sessions
import com.zalvono.activeinsight.testing.signIn
import com.zalvono.sylibx.pushutil.common.PushCallbackHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(StandInRunner::class)
@Config(shadows = [QueuedWork::class])
class NotificationTest {
    private val host = AppHost(::println)
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so every read returns the notification manager's current list rather than a
     * snapshot taken once.
     */
    private val shown get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    /**
     * Counts detail fragments by tag on the top activity; a count of 1 shows the detail was opened
     * exactly once.
     */
    private fun detailsShown() = (host.top as FragmentActivity).supportFragmentManager.fragments.count { it.tag == "IssueDetailContentFragment" }

    @Test
    fun pushShowsGroupedNotificationThatOpensTheIssueOnItsAccountOrIsDismissed() {
        host.signIn("u1001")
        host.runQueuedWork()
        host.addAccount("u2002") // Ann's pushes now reach the phone while Bob is the active account
        host.runQueuedWork()
        var viaFcm = false // the push SDK's callback, or Firebase's service
        host.server.addPushListener {
            if (viaFcm) Robolectric.buildService(FcmService::class.java, Intent().putExtra("msg", it.payload)).create().startCommand(0, 1)
            else PushCallbackHelper.deliverMessage(it.payload)
        }
        val state: Any = host.server.state() // its JSON types belong to the server's class loader
        // Looks up a method on the state object by name through reflection and invokes it, because
        // its types cannot be referenced directly here; first takes the first method with that
        // name and ignores overloads.
        val call = { name: String, args: Array<Any?> -> state.javaClass.methods.first { it.name == name }.invoke(state, *args) }
        // Marks issue i-1001 of u1001 as read on the server before the push, which feeds the
        // unread count checked below.
        call("setRead", arrayOf(call("issue", arrayOf(call("account", arrayOf("u1001")), "i-1001")), true))
        val push = JSONObject(host.server.sendPush("u1001", "i-1003"))
        host.settle()
        // single fails unless exactly one non-summary notification is shown; its text must equal
        // the push's raw_data.
        val child = shown.single { !it.isGroupSummary }
        assertEquals(push.getString("raw_data"), child.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Exactly one group summary is shown, and it belongs to the same group as the child.
        assertEquals(listOf(child.group), shown.filter { it.isGroupSummary }.map { it.group })
        assertEquals(2, push.getJSONObject("extra_data").getInt("unread_issue_count"))
        // The same count is stored in u1001's own preferences, even though u1001 is not the active
        // account at this point.
        assertEquals(2, sessions.preferenceManagerProvider.get("u1001").issuesUnreadCount.count)

        // Firing the delete intent stands for a swipe-away; it must leave neither the child nor
        // the summary behind.
        child.deleteIntent.send()
        host.settle()
        assertEquals(emptyList<Notification>(), shown)

        // From here on, the listener starts FcmService instead of calling the SDK callback.
        viaFcm = true
        host.server.sendPush("u1001", "i-1005")
        host.settle()
        shown.single { !it.isGroupSummary }.contentIntent.send()
        // A longer settle gives the account switch and the detail page time to finish.
        host.settle(2000)
        assertEquals("u1001", sessions.activeUserId)
        assertEquals(1, detailsShown())
        // a rotation brings the same detail back, and it is not opened a second time
        host.recreate()
        host.settle()
        assertEquals(1, detailsShown())
        // Opening the notification also removed it.
        assertEquals(emptyList<Notification>(), shown)
    }
}
