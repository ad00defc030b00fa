/*
 * Background worker that takes a new FCM token, stores it in the shared preferences, and passes
 * both tokens on for registration. Callers never start it directly; the companion builds an intent
 * tagged ACTION__FCM_REGISTER and queues it through JobIntentService. onHandleWork then runs off
 * the main thread and reads the same extras back. mGeneralPrefs and updateTokenOrPair come from
 * the parent class, and injection in onCreate must happen before they are used.
 */
package com.zalvono.activeinsight.service

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.JobIntentService
import com.zalvono.activeinsight.component.service.AbstractPushJobIntentService
import com.zalvono.activeinsight.util.Logger
import dagger.android.AndroidInjection

class FcmTaskJobIntentService: AbstractPushJobIntentService() {

    companion object {
        private const val ACTION__FCM_REGISTER = "ACTION__FCM_REGISTER"
        private const val EXTRA__TOKEN = "EXTRA__TOKEN"
        const val PUSH_KEY__MSG = "msg"

        /**
         * Nothing is returned; the intent is queued at once. JobIntentService expects the same job
         * ID (20111) for this service class on every call.
         */
        fun generateRegisterIntent(context: Context, newFcmToken: String, targetUserId: String) {
            val intent = Intent(context, FcmTaskJobIntentService::class.java)
            intent.action = ACTION__FCM_REGISTER
            intent.putExtra(EXTRA__TOKEN, newFcmToken)
            intent.putExtra("EXTRA__TARGET_USER", targetUserId)
            JobIntentService.enqueueWork(context, FcmTaskJobIntentService::class.java, 20111, intent)
        }
    }

    override fun onCreate() {
        // Injection runs before super.onCreate so the inherited fields are populated before any
        // work is handled.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onHandleWork(intent: Intent) {
        val action = intent.action
        // An empty action, or any action other than the register action, is dropped without doing
        // anything.
        if (!TextUtils.isEmpty(action)) {
            when (action) {
                ACTION__FCM_REGISTER -> {
                    // The old token is read before the stored value is overwritten, so
                    // updateTokenOrPair still receives the previous token.
                    val oldToken = mGeneralPrefs.snsToken.fcmToken
                    val newToken = intent.getStringExtra(EXTRA__TOKEN)
                    // If no target user was given, "target_all_users" is used.
                    val targetUser = intent.getStringExtra("EXTRA__TARGET_USER") ?: "target_all_users"
                    // The method returns here on a null or empty token, so the stored token stays
                    // unchanged.
                    if (newToken.isNullOrEmpty()) {
                        Logger.e("newFcmToken is null")
                        return
                    }
                    mGeneralPrefs.snsToken.fcmToken = newToken
                    updateTokenOrPair(oldToken, newToken, targetUser)
                }
            }
        }
    }
}
