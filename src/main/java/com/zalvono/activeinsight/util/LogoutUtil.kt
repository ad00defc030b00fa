/*
 * Helpers for ending a user's session: unpairing through PushUtil with the stored pair target and
 * token, logging out through the connection manager and then wiping local state, and building
 * logout info from an OAuth URL.
 */
package com.zalvono.activeinsight.util

import android.net.Uri
import com.zalvono.activeinsight.data.local.AppAuthInfo
import com.zalvono.activeinsight.data.local.UnPairResult
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase

object LogoutUtil {

    suspend fun unPair(prefs: PreferenceManager, pushUtil: PushUtil): UnPairResult = pushUtil.unPair(prefs.pair.targetId, prefs.pair.authToken)

    suspend fun mibLogout(cm: ConnectionManager, prefs: PreferenceManager? = null, db: MibRoomDataBase? = null): AppAuthInfo.LogoutInfo {
        val logoutInfo = cm.logout()

        // Prefs and database are cleared only after the server reports success, so a failed logout
        // leaves the local session intact; passing null for either skips that step.
        if (logoutInfo.success) {
            prefs?.clearLoginSession(true)
            db?.clearAllTables()
        }
        return logoutInfo
    }

    fun getLogoutInfoFromUrl(redirectUrl: String, oAuthUrl: Uri?): AppAuthInfo.LogoutInfo {
        val logoutInfo = AppAuthInfo.LogoutInfo(redirectUrl)
        // With no OAuth URL the result holds only the redirect URL, and authUrl and tokenUrl are
        // not set here.
        val oAuthUrl = oAuthUrl ?: return logoutInfo
        logoutInfo.authUrl = oAuthUrl.toString()
        // Swaps a trailing /auth for /token, e.g. host/realm/auth becomes host/realm/token; a URL
        // not ending in /auth is copied unchanged.
        logoutInfo.tokenUrl = logoutInfo.authUrl.replace("(.+)/auth$".toRegex(), "$1/token")
        return logoutInfo
    }
}
