/*
 * Base for job-intent services that hand a push token to one or more accounts. onCreate injects
 * the session manager and general prefs, and subclasses then call updateTokenOrPair. That method
 * turns a target user string into account ids and, for each id, either pairs or updates the token
 * through that account's push util.
 */
package com.zalvono.activeinsight.component.service

import androidx.core.app.JobIntentService
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.listAccountInfos
import com.zalvono.activeinsight.util.GeneralPrefs
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

abstract class AbstractPushJobIntentService : JobIntentService() {

    @Inject
    internal lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mGeneralPrefs: GeneralPrefs

    override fun onCreate() {
        // Injection runs before super.onCreate, so the lateinit fields are set before the service
        // does any work; reading them earlier throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    protected fun updateTokenOrPair(oldToken: String, newToken: String, userId: String) {
        // runBlocking holds the calling thread until every target account is handled, while the
        // work itself runs on Dispatchers.IO.
        runBlocking(Dispatchers.IO) {
            // The two sentinel constants pick all stored accounts or only the active one; any
            // other string is used as a literal user id.
            val targetUserIds: List<String> =
                when (userId) {
                    TARGET_USER_ALL -> mSessionManager.listAccountInfos().map { it.id }
                    TARGET_CURRENT_USER -> listOf(mSessionManager.activeUserId)
                    else -> listOf(userId)
                }
            targetUserIds.forEach { targetUserId ->
                if (oldToken.isEmpty() || oldToken == newToken) {
                    mSessionManager.pushUtilProvider[targetUserId].pairWithBoth(oldToken.isEmpty())
                } else {
                    mSessionManager.pushUtilProvider[targetUserId].updateToken(newToken)
                }
            }
        }
    }

    companion object {
        private const val TAG = "AbstractPushJobIntentService"
        const val TARGET_USER_ALL = "target_all_users"
        const val TARGET_CURRENT_USER = "target_current_user"
        const val EXTRA__TARGET_USER = "EXTRA__TARGET_USER"
    }
}
