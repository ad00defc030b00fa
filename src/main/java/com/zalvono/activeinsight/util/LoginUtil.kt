/*
 * Runs a two-step sign-in on Dispatchers.IO in the caller's scope and reports results through
 * callbacks tagged with ErrorType. retrieveOAuthIntent fetches auth info from the session's
 * connection manager and turns it into an Intent for the caller to start. loginActiveInsight then
 * sends the resulting AiParameter through doOAuth and, on success, loads account info and relation
 * status in sequence. retrieveOAuthIntent delivers its callbacks on Dispatchers.Main, while
 * loginActiveInsight calls its callbacks directly from the IO coroutine.
 */
package com.zalvono.activeinsight.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.local.AppAuthInfo
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.activeinsight.extensions.isServerMaintenance
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.sylib.synogson.SynoGson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

object LoginUtil {

    fun retrieveOAuthIntent(
        context: Context,
        coroutineScope: CoroutineScope,
        sessionManager: SessionManager,
        onSuccess: (Intent) -> Unit,
        onFail: (ErrorType, Exception) -> Unit
    ) {
        val appContext = context.applicationContext

        // Every failure path in retrieveOAuthIntent goes through this suspend wrapper, so onFail
        // always runs on the main thread even though the caller is the IO coroutine.
        val notifyFail: suspend (ErrorType, Exception) -> Unit = { libErrType, e ->
            withContext(Dispatchers.Main) {
                onFail(libErrType, e)
            }
        }
        coroutineScope.launch(Dispatchers.IO) {
            sessionManager.clearSandbox()
            val connectionManager = sessionManager.connectionManagerProvider.get("")
            val loginInfo = try {
                // A result of any other type throws ClassCastException here, which is caught and
                // reported as GET_INFO.
                connectionManager.getAuthInfo() as AppAuthInfo.LoginInfo
            } catch (e: Exception) {
                notifyFail(ErrorType.GET_INFO, e)
                return@launch
            }
            // A 702 code maps to OUTDATED. Server maintenance keeps the original exception under
            // GET_INFO. Any other failure, including a throwable that is not an ApiCodeException,
            // is replaced with a generic RuntimeException.
            if (!loginInfo.success) {
                val apiCodeException = loginInfo.throwable as? ApiCodeException
                when {
                    // Error code 702 means the app is outdated
                    apiCodeException != null && apiCodeException.errorCode == 702 ->
                        notifyFail(ErrorType.OUTDATED, apiCodeException)
                    apiCodeException != null && apiCodeException.isServerMaintenance() ->
                        notifyFail(ErrorType.GET_INFO, apiCodeException)
                    else -> notifyFail(ErrorType.GET_INFO, RuntimeException("Can not get auth url"))
                }
                return@launch
            }

            val intent =
                try {
                    // ActivityNotFoundException is caught before the general Exception handler so
                    // that a missing browser is reported as NO_BROWSER rather than GET_INFO.
                    AiAuthUtil.getAuthIntent(appContext!!, loginInfo)
                } catch (e: ActivityNotFoundException) {
                    notifyFail(ErrorType.NO_BROWSER, e)
                    return@launch
                } catch (e: Exception) {
                    notifyFail(ErrorType.GET_INFO, e)
                    return@launch
                }
            withContext(Dispatchers.Main) { onSuccess(intent) }
        }
    }

    fun loginActiveInsight(
        aiParam: AiParameter,
        coroutineScope: CoroutineScope,
        sessionManager: SessionManager,
        onSuccess: (AccountInfo, RelationStatusVo) -> Unit,
        onFail: (ErrorType, Throwable) -> Unit,
        onRequiredLogout: ((String?) -> Unit)?,
    ) {
        val connectionManager = sessionManager.connectionManagerProvider.get("")
        // Unlike retrieveOAuthIntent, these callbacks run on the IO dispatcher, so callers that
        // touch the UI must switch threads themselves.
        coroutineScope.launch(Dispatchers.IO) {
            val doOauthResp = connectionManager.doOAuth(aiParam)
            // If the error is not an ApiCodeException, one is built from the response code, so
            // apiCodeException is never null in the branches below.
            val apiCodeException = doOauthResp.error as? ApiCodeException
                ?: ApiCodeException(doOauthResp.code)

            when (doOauthResp.code) {
                -1 -> onFail(ErrorType.OTHER, doOauthResp.error ?: apiCodeException)
                410 -> {
                    // Error code 702 means the app is outdated
                    when (apiCodeException.errorCode) {
                        702 -> onFail(ErrorType.OUTDATED, apiCodeException)
                        else -> onFail(ErrorType.AUTH, apiCodeException)
                    }
                }
                // A 200 response asks for a logout and may carry a redirect target
                200 -> {
                    // Any failure here, such as an empty body, non-object JSON or a missing
                    // redirect_to key, yields a null redirect instead of an error.
                    val redirectUrl = try {
                        val respStr = (doOauthResp.get() as ResponseBody?)?.string() ?: ""
                        (SynoGson().fromJson(respStr, JsonObject::class.java).get() as JsonObject)["redirect_to"].asString
                    } catch (_: Exception) {
                        null
                    }
                    onRequiredLogout?.invoke(redirectUrl)
                }
                // 204 counts as success. Account info is fetched first, and relation status is
                // fetched only if that succeeds.
                204 -> {
                    val accountInfoResp = connectionManager.getAccountInfo()
                    val accountInfo = accountInfoResp.get() as AccountInfo?
                    if (accountInfoResp.success && accountInfo != null) {
                        val relationResp = connectionManager.getRelationStatus()
                        val relationInfo = relationResp.get() as RelationStatusVo?
                        if (relationResp.success && relationInfo != null &&
                            relationInfo.role != null
                        ) {
                            onSuccess(accountInfo, relationInfo)
                        } else {
                            val err = relationResp.error ?: RuntimeException("Can not get relation status")
                            onFail(ErrorType.ACCOUNT, err)
                        }
                    } else {
                        val err = accountInfoResp.error ?: RuntimeException("Can not get account info")
                        onFail(ErrorType.ACCOUNT, err)
                    }
                }
                else -> {
                    // Any code not handled above, such as 401 or 500, is reported as an AUTH
                    // failure.
                    onFail(ErrorType.AUTH, apiCodeException)
                }
            }
        }
    }

    /**
     * Categories passed to onFail so callers can choose a message or recovery action without
     * inspecting the exception.
     */
    enum class ErrorType {
        NONE,
        GET_INFO,
        NO_BROWSER,
        AUTH,
        ACCOUNT,
        LOGOUT,
        OUTDATED,
        OTHER,
    }
}
