/*
 * Wraps a push-service library and coordinates pairing with two backends: the MIB side through
 * ConnectionManager and the SNS side through SnsConnectionManager. PreferenceManager holds the
 * shared state: the saved target id, the auth token and the last pair-check time. Pairing gets an
 * auth token from ConnectionManager, requests a pair from SNS, sends the new target id back and
 * then saves it. Unpairing asks MIB first and only then, in the background, SNS.
 */
package com.zalvono.activeinsight.util

import android.app.Activity
import android.content.Context
import com.zalvono.activeinsight.data.local.UnPairResult
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import com.zalvono.sylibx.pushutil.common.PushUtil as SynoPushUtil

class PushUtil(
    private val mContext: Context,
    private val mSnsConnectionManager: SnsConnectionManager,
    private val mPreferenceManager: PreferenceManager,
    private val mConnectionManager: ConnectionManager
) {
    fun startPushService() {
        SynoPushUtil.startPushService(mContext)
    }

    fun stopPushService() {
        SynoPushUtil.stopPushService(mContext)
    }

    suspend fun pairWithBoth(needPair: Boolean) {
        doPairWithBoth(mConnectionManager, mPreferenceManager, mSnsConnectionManager, needPair)
    }

    suspend fun unPair(
        targetId: Int,
        authToken: String,
        unPairSNSWhenSuccess: Boolean = true
    ): UnPairResult {
        val getMibRes = doUnPairWithMIB(targetId, mConnectionManager)
        // 401 and 404 mean the target is already gone on the MIB side
        val mibUnPairSuccess = getMibRes.success || getMibRes.code == 401 || getMibRes.code == 404
        // The SNS unpair runs on GlobalScope, so this returns without waiting for it and its
        // result is discarded.
        if (unPairSNSWhenSuccess && mibUnPairSuccess) {
            GlobalScope.launch(Dispatchers.IO) {
                doUnPairWithSNS(authToken, mSnsConnectionManager)
            }
        }
        return UnPairResult(mibUnPairSuccess, getMibRes.code, getMibRes.error)
    }

    suspend fun updateToken(token: String) {
        mSnsConnectionManager.updateToken(token)
    }

    private suspend fun doPairWithBoth(
        connectionManager: ConnectionManager,
        prefs: PreferenceManager,
        client: SnsConnectionManager,
        needPair: Boolean
    ) {
        val savedAuthToken = prefs.pair.authToken
        val savedTargetId = prefs.pair.targetId

        // Forced pairing or missing saved data goes straight to re-pairing; otherwise an existing
        // pair is kept only if SNS reports it paired and MIB answers 204 for the target id.
        if (needPair || savedTargetId == 0 || savedAuthToken.isEmpty()) {
            // do nothing
        } else {
            // Returns without pairing while the last check is within the interval.
            if (!prefs.requireCheckPair()) return
            if (client.hasPaired(savedAuthToken)) {
                val res = connectionManager.checkTargetIdExists(savedTargetId)
                if (res.success && res.code == 204) {
                    prefs.recordCheckPairTime()
                    return
                }
            }
        }

        val authTokenResult = connectionManager.getSnsAuthToken()
        val authId = authTokenResult.get()?.authId
        val authToken = authTokenResult.get()?.authToken
        // A missing id or token stops silently, leaving saved preferences untouched.
        if (authId == null || authToken == null) return

        val pairVo = client.requestPair(authToken, authId).get() ?: return
        val targetId: Int = pairVo.targetId

        // The result of this call is not checked; the new values are saved regardless.
        connectionManager.sendSnsTargetId(targetId)

        // The target id, token and check time are written together in one transaction.
        prefs.pair.transaction {
            prefs.pair.targetId = targetId
            prefs.pair.authToken = authToken
            prefs.recordCheckPairTime()
        }
    }

    private suspend fun doUnPairWithMIB(
        targetId: Int, connectionManager: ConnectionManager
    ): HttpResult<ResponseBody> {
        // Zero means no saved target, so a local 200 success is returned without a request.
        if (targetId == 0) {
            return HttpResult.Ok(null, 200)
        }
        return connectionManager.unPairWithMIB(targetId)
    }

    private suspend fun doUnPairWithSNS(
        authToken: String, client: SnsConnectionManager
    ): HttpResult<ResponseBody?> {
        // An empty token likewise counts as a 200 success without a call.
        if (authToken.isEmpty()) {
            return HttpResult.Ok(null, 200)
        }
        return client.unPairWithSns(authToken)
    }

    private fun PreferenceManager.recordCheckPairTime() {
        pair.lastCheckPairTime = System.currentTimeMillis()
    }

    private fun PreferenceManager.requireCheckPair(): Boolean {
        val now = System.currentTimeMillis()
        // With last check at 0, now = 30_000 gives false (not greater) and now = 30_001 gives
        // true.
        return now - pair.lastCheckPairTime > INTERVAL_30_SEC
    }

    companion object {
        private const val INTERVAL_30_SEC = 30_000L

        fun checkPushServiceAvailable(activity: Activity) {
            SynoPushUtil.checkPushServiceAvailable(activity)
        }
    }
}
