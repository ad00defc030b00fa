/*
 * Clears notifications on broadcast: an ACTION_CLEAR intent removes the notification whose id it
 * carries, or all of them when it carries no id, while other actions and a null intent do nothing.
 */
package com.zalvono.activeinsight.component.receiver

import android.content.Context
import android.content.Intent
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

class NotificationEventReceiver : DaggerBroadcastReceiver() {

    companion object {
        const val ACTION_CLEAR = "com.zalvono.activeinsight.ACTION_CLEAR"
        const val EXTRA_NOTIFICATION_ID = "notification_id"
    }

    @Inject
    lateinit var mNotificationHelper: NotificationHelper

    override fun onReceive(context: Context, intent: Intent?) {
        // The Dagger superclass performs the injection here, so mNotificationHelper is only set
        // after this call and must not be used before it.
        super.onReceive(context, intent)
        Logger.d("NotificationReceiver onReceive")
        intent?.let {
            when (it.action) {
                ACTION_CLEAR -> {
                    if(it.hasExtra(EXTRA_NOTIFICATION_ID)){
                        // hasExtra was checked first, so the default 0 applies only if the extra
                        // is stored as a type other than Int.
                        val id = it.getIntExtra(EXTRA_NOTIFICATION_ID,0)
                        mNotificationHelper.removeNotification(id)
                    }else{
                        mNotificationHelper.removeAllNotification()
                    }
                }
            }
        }
    }
}
