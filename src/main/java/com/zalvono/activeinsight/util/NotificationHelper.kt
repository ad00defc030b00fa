/*
 * Turns push message JSON into grouped Android notifications and clears them again.
 * notifyReceivedMessage parses the payload, stores the unread issue count for the addressed user,
 * and posts IssuesUnreadCountChangeEvent when that user is the active one. It then hands the data
 * to show, which posts one notification per issue plus a single group summary. Each notification
 * carries a tap intent to MainActivity and a delete intent to NotificationEventReceiver, both
 * holding its ID for a later removeNotification call. The channel is created in init, before any
 * notify call uses its ID.
 */
package com.zalvono.activeinsight.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.component.receiver.NotificationEventReceiver
import com.zalvono.activeinsight.data.remote.NotificationVo
import com.zalvono.activeinsight.event.IssuesUnreadCountChangeEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.hasSession
import com.zalvono.sylib.synogson.SynoGson

import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

@Singleton
class NotificationHelper @Inject constructor(
    context: Context,
    val mSynoGson: SynoGson,
    private val mSessionManager: SessionManager
) {

    private val mContext = context
    /**
     * Null when the cast fails; every use goes through ?. so posting and canceling then silently
     * do nothing.
     */
    private val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    init {
        createNotificationChannelAfterOreo()
    }

    private fun createNotificationChannelAfterOreo() {
        val notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            mContext.getString(R.string.Android__app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)
        // A null sound makes the channel silent while vibration and lights stay on; Android
        // applies these settings only when this channel ID is first created.
        notificationChannel.setSound(null, null)
        nm?.createNotificationChannel(notificationChannel)
    }

    fun notifyReceivedMessage(message: String) {
        val dataResult = mSynoGson.fromJson(
            message,
            NotificationVo::class.java
        )
        if (!dataResult.isNull) {
            // Falls back to the active user when the payload has no extra data or no user ID.
            val userID = dataResult.get().extraData?.userID ?: mSessionManager.activeUserId
            if (mSessionManager.hasSession(userID)) {
                // The count is stored in that user's own preferences, so each user keeps a
                // separate count.
                dataResult.get().extraData?.let { vo ->
                    mSessionManager.preferenceManagerProvider
                        .get(userID)
                        .issuesUnreadCount
                        .setCount(vo.unreadCount)
                }
                // The change event is posted only for the active user; counts stored for other
                // users raise no event.
                if (userID == mSessionManager.activeUserId) {
                    EventBus.getDefault().post(IssuesUnreadCountChangeEvent())
                }
                show(dataResult.get(), userID)
            }
        }
    }

    fun show(notificationVo: NotificationVo, userID: String) {
        val extraData = notificationVo.extraData
        val rawData = notificationVo.rawData

        // Nothing is shown unless both fields are present and non-empty, though the unread count
        // has already been stored by then.
        if (extraData != null && rawData != null) {
            if (extraData.issueId.isNotEmpty() && rawData.isNotEmpty()) {
                showNotification(extraData, rawData, userID)
                showSummaryNotification()
            }
        }
    }

    fun getNotificationID(payload: String): Int {
        // Int addition wraps on overflow, e.g. a hashCode of 2000000000 plus 268435456 gives
        // -2026531840; equal issueId and rawData always give the same ID, so a repeat replaces the
        // earlier notification.
        return NOTIFICATION_ID_BASE + payload.hashCode()
    }

    private fun showNotification(extraVo: NotificationVo.ExtraVo, rawData: String, userID: String) {
        val notificationID = getNotificationID(extraVo.issueId + rawData)
        val summary = SpannableStringBuilder(rawData)
        summary.setSpan(
            ForegroundColorSpan(Color.BLACK), 0, rawData.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Auto-cancel is off, so a tap leaves the notification in place; it goes away by swipe or
        // through removeNotification with the ID carried in the intents.
        val builder =
            NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setGroup(GROUP_KEY_MIB)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
                .setContentText(summary)
                .setContentIntent(getLaunchIntent(extraVo.issueId, notificationID, userID))
                .setDeleteIntent(getDeleteIntent(notificationID))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(false)

        nm?.notify(notificationID, builder.build())
    }

    private fun showSummaryNotification() {

        val builder =
            NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setGroup(GROUP_KEY_MIB)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.icon_notification)
                .setColor(ContextCompat.getColor(mContext, R.color.colorPrimary))

        // The summary uses one fixed ID, so each call replaces it rather than adding another.
        nm?.notify(NOTIFICATION_ID_SUMMARY, builder.build())
    }

    private fun getLaunchIntent(
        id: String, notificationId: Int, userID: String
    ): PendingIntent {
        val intent = Intent()
        intent.setPackage(mContext.packageName)
        intent.putExtra("issueId", id)
        intent.putExtra("notificationId", notificationId)
        intent.putExtra("userId", userID)
        intent.setClass(mContext, MainActivity::class.java)
        // A random request code keeps each PendingIntent distinct; extras do not count toward
        // PendingIntent equality, so with a shared code FLAG_UPDATE_CURRENT would let a later
        // notification overwrite an earlier one's extras.
        return PendingIntent.getActivity(
            mContext, UUID.randomUUID()
                .hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun getDeleteIntent(notificationId: Int): PendingIntent {
        val intent = Intent("com.zalvono.activeinsight.ACTION_CLEAR")
        intent.setPackage(mContext.packageName)
        intent.setClass(mContext, NotificationEventReceiver::class.java)
        intent.putExtra("notification_id", notificationId)
        // Random request code for the same reason as the launch intent, since these intents differ
        // only in extras.
        return PendingIntent.getBroadcast(
            mContext, UUID.randomUUID()
                .hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun removeNotification(notificationId: Int) {
        nm?.cancel(notificationId)
        removeSummaryIfNecessary()
    }

    fun removeAllNotification() {
        // Also cancels the summary, as it removes every notification this app has posted.
        nm?.cancelAll()
    }

    // When only the summary is left, remove it as well
    private fun removeSummaryIfNecessary() {
        nm?.let {
            val notifyArray = it.activeNotifications
            if (notifyArray != null && notifyArray.size == 1) {
                it.cancel(NOTIFICATION_ID_SUMMARY)
            }
        }
    }

    companion object {

        private const val GROUP_KEY_MIB = "com.zalvono.activeinsight.group"

        const val NOTIFICATION_CHANNEL_ID = "mib_channel"
        const val NOTIFICATION_ID_BASE = 1 shl 28
        const val NOTIFICATION_ID_SUMMARY = 1 shl 29
    }
}
