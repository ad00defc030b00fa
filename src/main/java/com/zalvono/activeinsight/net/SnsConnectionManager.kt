/*
 * Wraps the push-pairing endpoints of SnsService: querying pair info, pairing, updating the push
 * token and unpairing, each returned as an HttpResult. Every request method follows the same path.
 * It sends the call, and on a 401 may refresh under the shared mutex from NetManager and retry
 * once. It then maps the response to Ok or Fail and posts result, unsupported-API and
 * session-expiry events. The device uuid and the push tokens come from GeneralPrefs. requestPair
 * is the only method that can seed the uuid, so it is meant to run before the other calls that
 * send that uuid.
 */
package com.zalvono.activeinsight.net

import android.content.Context
import android.os.Build
import com.zalvono.activeinsight.base.interfaces.NetManager
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.data.remote.SnsPairInfoVo
import com.zalvono.activeinsight.data.remote.SnsPairVo
import com.zalvono.activeinsight.event.ApiRequestResultEvent
import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.event.SessionExpireEvent
import com.zalvono.activeinsight.extensions.debugLogRefreshApi
import com.zalvono.activeinsight.extensions.isApiUnsupportedError
import com.zalvono.activeinsight.extensions.postToEventBus
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.GeneralPrefs
import com.zalvono.activeinsight.util.PackageUtil
import com.zalvono.sylibx.pushutil.common.PushUtil
import com.zalvono.sylibx.pushutil.common.ServiceProviderType
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.sync.withLock
import okhttp3.ResponseBody

/**
 * Singleton, so every caller shares one mutex and one pair of last-refresh fields (time and
 * success) when several requests hit 401 at once.
 */
@Singleton
class SnsConnectionManager @Inject constructor(private val mSnsService: SnsService) :
    NetManager(false) {

    /**
     * Injected after construction; only read to get the app version name sent with pair and update
     * calls.
     */
    @Inject
    lateinit var mAppContext: Context

    /**
     * Source of snsToken, which holds the FCM and Getui tokens and the persisted uuid that every
     * request sends.
     */
    @Inject
    lateinit var mGeneralPrefs: GeneralPrefs

    /**
     * Reports success without doing any network work, so when the 401 branch reaches the lock it
     * records success and the request is retried once.
     */
    override suspend fun refreshToken() = true

    override suspend fun refreshCsrf() = false

    /**
     * Always null here. So currentUserID falls back to SessionManager.sCurrentUser, and
     * isCurrentUser is true only while sCurrentUser is also null.
     */
    override val userId: String?
        get() = null

    /**
     * Requests the SNS pair info.
     */
    private suspend fun requestPairInfo(
        authToken: String
    ): HttpResult<SnsPairInfoVo> {
        var result: HttpResult<SnsPairInfoVo>
        // Null userId makes currentUserID the session's user, which is what a SessionExpireEvent
        // is tagged with.
        val currentUserID = userId ?: SessionManager.sCurrentUser
        val isCurrentUser = userId == SessionManager.sCurrentUser

        try {
            val requestTime = System.currentTimeMillis()
            debugLogRefreshApi(null, "Request time : $requestTime")
            // Read once so the first attempt and the retry send the same uuid even if prefs change
            // in between.
            val uuid = this.uuid
            var response = mSnsService.requestPairInfo(
                cgi = ACTION_ANDROID_PAIR_INFO,
                authtoken = authToken,
                uuid = uuid,
            )

            // Only a 401 on the first attempt starts a refresh; other failures go straight to the
            // Fail mapping below.
            if (mRequireRefresh && !response.isSuccessful && response.code() == 401) {
                debugLogRefreshApi(null, "Unauthorized occurred, waiting for Mutex lock...")
                val lastRefreshSuccess = mMutexLock.withLock {
                    debugLogRefreshApi(
                        null,
                        "Inside lock block , last refresh = $mLastRefreshTime, request time : $requestTime" +
                                " , need refresh : ${requestTime >= mLastRefreshTime}"
                    )
                    // Refreshes only if no refresh finished after this request was sent. Example:
                    // A is sent at t=100 and B at t=105, and both get 401. A takes the lock,
                    // refreshes and sets mLastRefreshTime=120. B then sees 105 >= 120 is false and
                    // reuses A's stored outcome without refreshing again.
                    if (requestTime >= mLastRefreshTime) {
                        val success = refreshToken()
                        mLastRefreshSuccess = success
                        mLastRefreshTime = System.currentTimeMillis()
                        debugLogRefreshApi(null, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
                    }
                    mLastRefreshSuccess
                }
                // At most one retry; a second 401 is kept as the final response and leads to the
                // session-expiry event below.
                if (lastRefreshSuccess) {
                    debugLogRefreshApi(null, "Retry api")
                    response = mSnsService.requestPairInfo(
                        cgi = ACTION_ANDROID_PAIR_INFO,
                        authtoken = authToken,
                        uuid = uuid,
                    )
                }
            }

            // A successful response may still carry a null body, which Ok keeps as is; a failure
            // is turned into an ApiCodeException holding the HTTP code.
            result = if (response.isSuccessful) {
                HttpResult.Ok(response.body(), response.code())
            } else {
                val exception = ApiCodeException.fromResponse(response)
                // Check if the api is supported
                if (exception.isApiUnsupportedError()) {
                    postToEventBus(isCurrentUser = isCurrentUser, event = ApiUnsupportedEvent(userId))
                }
                HttpResult.Fail(exception, response.code())
            }

            // Checked after any retry, so the session is reported expired only when the final
            // response is still 401.
            if (result.code == 401) {
                postToEventBus(
                    isCurrentUser = isCurrentUser,
                    event = SessionExpireEvent(
                        userId = currentUserID,
                        code = response.code()
                    )
                )
            }

            // Posted for every response that arrived, successful or not; isNetworkFail is false
            // because the transport worked.
            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = response.isSuccessful,
                    isNetworkFail = false,
                    throwable = null
                )
            )

        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a failed
            // request.
            throw e
        } catch (e: Exception) {
            // An IOException marks a transport failure, such as no connection, as opposed to a
            // server or parsing error.
            val isIoError = e is IOException

            result = HttpResult.Fail(e)

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = false,
                    isNetworkFail = isIoError,
                    throwable = e
                )
            )
        }
        return result
    }

    /**
     * We retrieve push info we have registered to check if Insight categories is
     * paired or not.
     */
    suspend fun hasPaired(authToken: String): Boolean {
        // Each step can drop to false: a failed result, a null body, null categories, or a list
        // without EVENT_CATEGORY. Paired means the server lists this app's category for the
        // device.
        return requestPairInfo(authToken).takeIf { it.success }?.get()?.categories?.contains(
            EVENT_CATEGORY
        ) ?: false
    }

    suspend fun updateToken(newToken: String): HttpResult<out ResponseBody?> {
        val version = PackageUtil.getVersionName(mAppContext)
        // Tells the server which push SDK issued the token; any other provider sends an empty
        // sdkType.
        val sdkType = when (PushUtil.getServiceProviderType()) {
            ServiceProviderType.FCM -> SDK_GCM
            ServiceProviderType.GETUI -> SDK_GETUI
            else -> ""
        }
        var result: HttpResult<ResponseBody?>
        val currentUserID = userId ?: SessionManager.sCurrentUser
        val isCurrentUser = userId == SessionManager.sCurrentUser

        try {
            val requestTime = System.currentTimeMillis()
            debugLogRefreshApi(null, "Request time : $requestTime")
            val uuid = this.uuid
            // Sends the caller's newToken but does not store it in prefs, and unlike requestPair
            // does not seed the uuid.
            var response = mSnsService.requestUpdateToken(
                cgi = ACTION_ANDROID_UPDATE,
                sdkDevModel = Build.MODEL,
                appCategory = EVENT_CATEGORY,
                appDevModel = Build.MODEL,
                appVersion = version,
                sdkOsVersion = Build.VERSION.RELEASE,
                uuid = uuid,
                token = newToken,
                sdkType = sdkType,
            )

            // Same single-refresh-then-retry handling as in requestPairInfo, sharing its mutex and
            // timestamp.
            if (mRequireRefresh && !response.isSuccessful && response.code() == 401) {
                debugLogRefreshApi(null, "Unauthorized occurred, waiting for Mutex lock...")
                val lastRefreshSuccess = mMutexLock.withLock {
                    debugLogRefreshApi(
                        null,
                        "Inside lock block , last refresh = $mLastRefreshTime, request time : $requestTime" +
                                " , need refresh : ${requestTime >= mLastRefreshTime}"
                    )
                    if (requestTime >= mLastRefreshTime) {
                        val success = refreshToken()
                        mLastRefreshSuccess = success
                        mLastRefreshTime = System.currentTimeMillis()
                        debugLogRefreshApi(null, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
                    }
                    mLastRefreshSuccess
                }
                if (lastRefreshSuccess) {
                    debugLogRefreshApi(null, "Retry api")
                    response = mSnsService.requestUpdateToken(
                        cgi = ACTION_ANDROID_UPDATE,
                        sdkDevModel = Build.MODEL,
                        appCategory = EVENT_CATEGORY,
                        appDevModel = Build.MODEL,
                        appVersion = version,
                        sdkOsVersion = Build.VERSION.RELEASE,
                        uuid = uuid,
                        token = newToken,
                        sdkType = sdkType,
                    )
                }
            }

            result = if (response.isSuccessful) {
                HttpResult.Ok(response.body(), response.code())
            } else {
                val exception = ApiCodeException.fromResponse(response)
                // Check if the api is supported
                if (exception.isApiUnsupportedError()) {
                    postToEventBus(isCurrentUser = isCurrentUser, event = ApiUnsupportedEvent(userId))
                }
                HttpResult.Fail(exception, response.code())
            }

            if (result.code == 401) {
                postToEventBus(
                    isCurrentUser = isCurrentUser,
                    event = SessionExpireEvent(
                        userId = currentUserID,
                        code = response.code()
                    )
                )
            }

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = response.isSuccessful,
                    isNetworkFail = false,
                    throwable = null
                )
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val isIoError = e is IOException

            result = HttpResult.Fail(e)

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = false,
                    isNetworkFail = isIoError,
                    throwable = e
                )
            )
        }
        return result
    }

    suspend fun requestPair(authToken: String, authId: String): HttpResult<SnsPairVo> {
        val version = PackageUtil.getVersionName(mAppContext)
        val sdkType = when (PushUtil.getServiceProviderType()) {
            ServiceProviderType.FCM -> SDK_GCM
            ServiceProviderType.GETUI -> SDK_GETUI
            else -> ""
        }
        // Uses the token stored for the active provider; an unknown provider yields an empty
        // token, which also leaves the uuid unseeded.
        val token = when (PushUtil.getServiceProviderType()) {
            ServiceProviderType.FCM -> mGeneralPrefs.snsToken.fcmToken
            ServiceProviderType.GETUI -> mGeneralPrefs.snsToken.getuiTokenId
            else -> ""
        }
        // Must run before this.uuid is read below, so a first pairing sends the token it just
        // stored as the uuid.
        setUUIDIfNecessary(registerId = token)

        var result: HttpResult<SnsPairVo>
        val currentUserID = userId ?: SessionManager.sCurrentUser
        val isCurrentUser = userId == SessionManager.sCurrentUser

        try {
            val requestTime = System.currentTimeMillis()
            debugLogRefreshApi(null, "Request time : $requestTime")
            val uuid = this.uuid
            var response = mSnsService.requestPair(
                cgi = ACTION_ANDROID_PAIR,
                sdkDevModel = Build.MODEL,
                appCategory = EVENT_CATEGORY,
                appDevModel = Build.MODEL,
                appVersion = version,
                sdkOsVersion = Build.VERSION.RELEASE,
                uuid = uuid,
                token = token,
                authToken = authToken,
                sdkType = sdkType,
                appId = authId
            )

            // Shares the 401 refresh logic with the other request methods; the retry resends the
            // same token, uuid and authId.
            if (mRequireRefresh && !response.isSuccessful && response.code() == 401) {
                debugLogRefreshApi(null, "Unauthorized occurred, waiting for Mutex lock...")
                val lastRefreshSuccess = mMutexLock.withLock {
                    debugLogRefreshApi(
                        null,
                        "Inside lock block , last refresh = $mLastRefreshTime, request time : $requestTime" +
                                " , need refresh : ${requestTime >= mLastRefreshTime}"
                    )
                    if (requestTime >= mLastRefreshTime) {
                        val success = refreshToken()
                        mLastRefreshSuccess = success
                        mLastRefreshTime = System.currentTimeMillis()
                        debugLogRefreshApi(null, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
                    }
                    mLastRefreshSuccess
                }
                if (lastRefreshSuccess) {
                    debugLogRefreshApi(null, "Retry api")
                    response = mSnsService.requestPair(
                        cgi = ACTION_ANDROID_PAIR,
                        sdkDevModel = Build.MODEL,
                        appCategory = EVENT_CATEGORY,
                        appDevModel = Build.MODEL,
                        appVersion = version,
                        sdkOsVersion = Build.VERSION.RELEASE,
                        uuid = uuid,
                        token = token,
                        authToken = authToken,
                        sdkType = sdkType,
                        appId = authId
                    )
                }
            }

            result = if (response.isSuccessful) {
                HttpResult.Ok(response.body(), response.code())
            } else {
                val exception = ApiCodeException.fromResponse(response)
                // Check if the api is supported
                if (exception.isApiUnsupportedError()) {
                    postToEventBus(isCurrentUser = isCurrentUser, event = ApiUnsupportedEvent(userId))
                }
                HttpResult.Fail(exception, response.code())
            }

            if (result.code == 401) {
                postToEventBus(
                    isCurrentUser = isCurrentUser,
                    event = SessionExpireEvent(
                        userId = currentUserID,
                        code = response.code()
                    )
                )
            }

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = response.isSuccessful,
                    isNetworkFail = false,
                    throwable = null
                )
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val isIoError = e is IOException

            result = HttpResult.Fail(e)

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = false,
                    isNetworkFail = isIoError,
                    throwable = e
                )
            )
        }
        return result
    }

    private fun setUUIDIfNecessary(registerId: String) {
        // Never overwrites: the first non-empty token becomes the uuid for good. Example: with an
        // empty stored uuid and registerId "abc", the uuid becomes "abc"; a later token "xyz"
        // leaves it "abc".
        if (mGeneralPrefs.snsToken.uuid.isEmpty() && registerId.isNotEmpty()) {
            mGeneralPrefs.snsToken.uuid = registerId
        }
    }


    /**
     * Read from prefs on every access, so it picks up a value just written by setUUIDIfNecessary.
     */
    private val uuid: String
        get() = mGeneralPrefs.snsToken.uuid

    suspend fun unPairWithSns(authToken: String): HttpResult<out ResponseBody?> {
        var result: HttpResult<ResponseBody?>
        val currentUserID = userId ?: SessionManager.sCurrentUser
        val isCurrentUser = userId == SessionManager.sCurrentUser

        try {
            val requestTime = System.currentTimeMillis()
            debugLogRefreshApi(null, "Request time : $requestTime")
            val uuid = this.uuid
            // Removes only the EVENT_CATEGORY pairing for this uuid, the same category that
            // hasPaired looks for.
            var response = mSnsService.requestUnPair(
                cgi = ACTION_ANDROID_UNPAIR,
                appCategory = EVENT_CATEGORY,
                authtoken = authToken,
                uuid = uuid,
            )

            if (mRequireRefresh && !response.isSuccessful && response.code() == 401) {
                debugLogRefreshApi(null, "Unauthorized occurred, waiting for Mutex lock...")
                val lastRefreshSuccess = mMutexLock.withLock {
                    debugLogRefreshApi(
                        null,
                        "Inside lock block , last refresh = $mLastRefreshTime, request time : $requestTime" +
                                " , need refresh : ${requestTime >= mLastRefreshTime}"
                    )
                    if (requestTime >= mLastRefreshTime) {
                        val success = refreshToken()
                        mLastRefreshSuccess = success
                        mLastRefreshTime = System.currentTimeMillis()
                        debugLogRefreshApi(null, "Refresh done, success : $mLastRefreshSuccess, time : $mLastRefreshTime")
                    }
                    mLastRefreshSuccess
                }
                if (lastRefreshSuccess) {
                    debugLogRefreshApi(null, "Retry api")
                    response = mSnsService.requestUnPair(
                        cgi = ACTION_ANDROID_UNPAIR,
                        appCategory = EVENT_CATEGORY,
                        authtoken = authToken,
                        uuid = uuid,
                    )
                }
            }

            result = if (response.isSuccessful) {
                HttpResult.Ok(response.body(), response.code())
            } else {
                val exception = ApiCodeException.fromResponse(response)
                // Check if the api is supported
                if (exception.isApiUnsupportedError()) {
                    postToEventBus(isCurrentUser = isCurrentUser, event = ApiUnsupportedEvent(userId))
                }
                HttpResult.Fail(exception, response.code())
            }

            if (result.code == 401) {
                postToEventBus(
                    isCurrentUser = isCurrentUser,
                    event = SessionExpireEvent(
                        userId = currentUserID,
                        code = response.code()
                    )
                )
            }

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = response.isSuccessful,
                    isNetworkFail = false,
                    throwable = null
                )
            )

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val isIoError = e is IOException

            result = HttpResult.Fail(e)

            postToEventBus(
                isCurrentUser = isCurrentUser,
                event = ApiRequestResultEvent(
                    userId = userId,
                    success = false,
                    isNetworkFail = isIoError,
                    throwable = e
                )
            )
        }
        return result
    }

    companion object {
        /**
         * Public because it is both sent as appCategory and matched against the categories
         * returned by pair info.
         */
        const val EVENT_CATEGORY = "ActiveInsight"
        private const val APP_CATEGORY = "system_explore"
        private const val SDK_GCM = "GCM"
        private const val SDK_GETUI = "GETUI"

        /**
         * Values passed as the cgi argument of the matching SnsService call.
         */
        private const val ACTION_ANDROID_PAIR="android_pair"
        private const val ACTION_ANDROID_PAIR_INFO = "android_pair_info"
        private const val ACTION_ANDROID_UNPAIR = "android_unpair"
        private const val ACTION_ANDROID_UNPAIR_ALL = "android_unpair_all"
        private const val ACTION_ANDROID_UPDATE = "android_update"
        private const val ACTION_ANDROID_PULL = "android_pull"

    }
}
