/*
 * Receives Firebase Cloud Messaging callbacks. A new non-empty token goes to
 * FcmTaskJobIntentService with the all-users target. An incoming data payload's msg value is
 * handed to the injected NotificationHelper.
 */
package com.zalvono.activeinsight.service

import android.text.TextUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import dagger.android.AndroidInjection
import javax.inject.Inject

class FcmService : FirebaseMessagingService() {

    @Inject
    lateinit var mNotificationHelper: NotificationHelper

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        if (!TextUtils.isEmpty(newToken)) {
            FcmTaskJobIntentService.generateRegisterIntent(this, newToken, AbstractPushJobIntentService.TARGET_USER_ALL)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Injection runs here, before mNotificationHelper is read, because the lateinit field
        // stays unset until then and reading it earlier throws.
        remoteMessage.data.let { data ->
            AndroidInjection.inject(this)

            when {
                // Payloads with no msg key are only logged.
                data.containsKey("msg") -> data["msg"]?.apply { mNotificationHelper.notifyReceivedMessage(this) }
                else -> Logger.e("RemoteData getData() contain no msg key")
            }
        }
    }

    companion object {
        private const val TAG = "FcmService"
    }

}
