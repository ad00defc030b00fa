/*
 * Wraps Retrofit calls on a NetManager so that an HTTP 401 leads to a token refresh shared between
 * callers and then a retry. api runs block, and on a 401 takes mMutexLock, calls refreshToken only
 * if no refresh has finished since this request started, and retries if the cached refresh outcome
 * is true. It then turns the response into an HttpResult and posts events. apiCsrf adds a CSRF
 * refresh and second api call for 403 results. sendApiWithRefresh repeats the 401 logic but
 * returns the raw Response and posts no events.
 */
package com.zalvono.activeinsight.extensions

import com.zalvono.activeinsight.base.interfaces.NetManager
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.event.ApiRequestResultEvent
import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.event.SessionExpireEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.throwable.ApiCodeException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import retrofit2.Response

fun NetManager.debugLogRefreshApi(tag: String?, msg: String) {
    // No-op: refresh logging is disabled in this build.
}

suspend inline fun <T> NetManager.api(tag: String? = null, postEvent: Boolean? = null, refresh: Boolean = true, block: () -> Response<T>): HttpResult<T> {
    // SessionExpireEvent gets this fallback id, while the other events get this.userId, which may
    // be null.
    val userId = this.userId ?: SessionManager.sCurrentUser
    // With no explicit postEvent, events go out on the current session only when this manager
    // belongs to the current user.
    val needPostOnCurrent = postEvent ?: (this.userId == SessionManager.sCurrentUser)

    try {
        val netManager = this
        val requestTime = System.currentTimeMillis()
        debugLogRefreshApi(tag, "Request time : $requestTime")
        var response = block()
        if (refresh && mRequireRefresh && !response.isSuccessful
            && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            debugLogRefreshApi(tag, "Unauthorized occurred, waiting for Mutex lock...")
            val refreshSuccess = mMutexLock.withLock {
                debugLogRefreshApi(tag, "Inside lock block , last refresh = $mLastRefreshTime, " +
                        "request time : $requestTime , need refresh : ${requestTime >= mLastRefreshTime}")
                // Callers that queued behind a refresh reuse its result instead of refreshing
                // again. Example: a request started at 100 and a refresh finished at 150, so 100
                // >= 150 is false and the cached outcome is returned.
                if (requestTime >= mLastRefreshTime) {
                    mLastRefreshSuccess = netManager.refreshToken()
                    mLastRefreshTime = System.currentTimeMillis()
                    debugLogRefreshApi(tag, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
                }
                mLastRefreshSuccess
            }

            // When the refresh fails, the original 401 response is kept, so the code below reports
            // a session expiry.
            if (refreshSuccess) {
                debugLogRefreshApi(tag, "Retry api")
                response = block()
            }
        }

        val result =
            if (response.isSuccessful) {
                HttpResult.Ok<T>(response.body(), response.code())
            } else {
                val e = ApiCodeException.fromResponse(response)
                if (e.isApiUnsupportedError()) {
                    postToEventBus(
                        needPostOnCurrent,
                        ApiUnsupportedEvent(this.userId)
                    )
                }
                HttpResult.Fail<T>(e, response.code())
            }

        // This checks the retried response when a retry happened, so a 401 after a successful
        // refresh still posts SessionExpireEvent.
        if (result.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            postToEventBus(
                needPostOnCurrent,
                SessionExpireEvent(userId, response.code())
            )
        }

        postToEventBus(
            needPostOnCurrent,
            ApiRequestResultEvent(this.userId, response.isSuccessful, false, null)
        )
        return result
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming a Fail result.
        throw e
    } catch (e: Exception) {
        // The third argument is true only when block threw an IOException.
        postToEventBus(
            needPostOnCurrent,
            ApiRequestResultEvent(this.userId, false, e is IOException, e)
        )
        return HttpResult.Fail(e)
    }
}

suspend inline fun <T> NetManager.apiCsrf(tag: String? = null, postEvent: Boolean? = null, refresh: Boolean = true, block: () -> Response<T>): HttpResult<T> {
    val result = api(tag, postEvent , refresh = refresh, block = block)
    // Only a failed 403 triggers the CSRF refresh, and the call is retried at most once.
    if (result.success || result.code != HttpURLConnection.HTTP_FORBIDDEN) return result

    val success = refreshCsrf()
    if (!success) return result

    // csrf refresh success, retry api
    return api(tag, postEvent, refresh = refresh, block = block)
}

/**
 * Exceptions thrown by block or refreshToken propagate to the caller here.
 */
suspend inline fun <T> NetManager.sendApiWithRefresh(tag: String? = null, refresh: Boolean = true, block: () -> Response<T>): Response<T> {
    val netManager = this
    val requestTime = System.currentTimeMillis()
    debugLogRefreshApi(tag, "Request time : $requestTime")
    val response = block()
    if (refresh && mRequireRefresh && !response.isSuccessful
        && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
        debugLogRefreshApi(tag, "Unauthorized occurred, waiting for Mutex lock...")
        val refreshSuccess = mMutexLock.withLock {
            debugLogRefreshApi(tag, "Inside lock block , last refresh = $mLastRefreshTime, " +
                    "request time : $requestTime , need refresh : ${requestTime >= mLastRefreshTime}")
            if (requestTime >= mLastRefreshTime) {
                mLastRefreshSuccess = netManager.refreshToken()
                mLastRefreshTime = System.currentTimeMillis()
                debugLogRefreshApi(tag, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
            }
            mLastRefreshSuccess
        }

        if (refreshSuccess) {
            debugLogRefreshApi(tag, "Retry api")
            // The retried response is returned as is, even if it fails again.
            return block()
        }
    }
    return response
}
