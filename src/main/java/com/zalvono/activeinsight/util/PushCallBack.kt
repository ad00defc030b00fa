/*
 * Bridges the push library's callbacks to the app: incoming messages go to NotificationHelper, and
 * new tokens start registration through FcmTaskJobIntentService.
 */
package com.zalvono.activeinsight.util

import android.content.Context

import com.zalvono.activeinsight.service.FcmTaskJobIntentService
import com.zalvono.sylibx.pushutil.common.PushCallbackHelper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushCallBack @Inject constructor(
        private val mNotificationHelper: NotificationHelper,
        private val mGeneralPrefs: GeneralPrefs
) : PushCallbackHelper.Callback() {

    override fun onReceiveMessage(message: String) {
        mNotificationHelper.notifyReceivedMessage(message)
    }

    override fun onReceiveRegisterToken(context: Context, token: String) {
        val oldToken = mGeneralPrefs.snsToken.fcmToken
        // A changed token has to be registered again for every user
        val target = if (oldToken.isNotEmpty() && oldToken != token)
            "target_all_users"
        else
            "target_current_user"
        // With no stored token, or the same token again, only the current user is registered.
        FcmTaskJobIntentService.generateRegisterIntent(context, token, target)
    }
}
