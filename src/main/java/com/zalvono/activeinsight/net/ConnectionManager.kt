/*
 * Wraps ApiService calls for one account behind suspend functions that callers use for auth,
 * issues, devices, metrics, banners and push pairing. Each call goes through the api or apiCsrf
 * extension, and those return HttpResult values. ConnectionManager overrides refreshToken and
 * refreshCsrf for NetManager, and the new CSRF token is stored in the shared PreferenceManager
 * session. A few calls also pull a single string field, such as url or redirect_to, out of the
 * JSON body through jsonString.
 */
package com.zalvono.activeinsight.net

import com.google.gson.JsonObject
import com.zalvono.activeinsight.base.interfaces.NetManager
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.local.AppAuthInfo
import com.zalvono.activeinsight.data.local.SnsTargetIdVo
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.data.request.CustomizedRuleRequest
import com.zalvono.activeinsight.data.request.DevicesRequest
import com.zalvono.activeinsight.data.request.IssueReadRequest
import com.zalvono.activeinsight.data.request.IssueSearchRequest
import com.zalvono.activeinsight.data.request.IssueSnoozeRequest
import com.zalvono.activeinsight.data.request.MetricsRequest
import com.zalvono.activeinsight.data.request.MigrationBannerRequest
import com.zalvono.activeinsight.data.state.SessionState
import com.zalvono.activeinsight.extensions.api
import com.zalvono.activeinsight.extensions.apiCsrf
import com.zalvono.activeinsight.extensions.sendApiWithRefresh
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.util.Constants
import com.zalvono.activeinsight.util.CoreModule
import com.zalvono.activeinsight.util.DeviceUtil
import com.zalvono.activeinsight.util.Util
import com.zalvono.sylib.synogson.SynoGson
import java.util.Locale
import java.util.concurrent.CancellationException
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The API client of one account (id), built by ConnectionManagerProvider. A 401 refreshes the
 * access token once; calls with a method other than GET also refresh the CSRF token on a 403.
 */
class ConnectionManager(id: String, private val mGson: SynoGson, private val mPrefs: PreferenceManager,
                        private val mApi: ApiService) : NetManager(true) {

    /**
     * The account id given to the constructor, exposed through NetManager's userId.
     */
    override val userId: String? = id

    /**
     * Success means only that the refresh response had a successful HTTP status; its body is not
     * read.
     */
    override suspend fun refreshToken(): Boolean = try {
        mApi.refreshAccessToken().isSuccessful
    } catch (e: CancellationException) {
        // Cancellation is rethrown so an enclosing coroutine still stops, instead of seeing a
        // plain failure.
        throw e
    } catch (e: Exception) {
        // Any other error, such as a network failure, is reported as a failed refresh rather than
        // thrown.
        false
    }

    /**
     * The token comes in the X-CSRF-TOKEN response header and is kept for ApiInterceptor.
     */
    override suspend fun refreshCsrf(): Boolean = try {
        // The request itself is wrapped in sendApiWithRefresh.
        val response = sendApiWithRefresh { mApi.refreshCsrf() }
        val token = response.headers()[ApiService.HEADER_X_CSRF_TOKEN]
        // Both conditions must hold: a successful status with a missing or empty header still
        // returns false and leaves the stored token unchanged.
        if (response.isSuccessful && !token.isNullOrEmpty()) {
            mPrefs.session.xCsrfToken = token
            true
        } else false
    } catch (e: CancellationException) {
        // Cancellation is rethrown so coroutine cancellation is not mistaken for a failed refresh.
        throw e
    } catch (e: Exception) {
        false
    }

    /** Reads a string field of a JSON body, null when absent or unreadable. */
    private fun ResponseBody?.jsonString(key: String): String? = try {
        (mGson.fromJson(this?.string() ?: "", JsonObject::class.java).get() as JsonObject)[key].asString
    } catch (e: Exception) {
        // Every parse or read error, including a missing key or a null body, ends up here as null.
        null
    }

    /**
     * Builds the login info from the url field of the response. When the LoginInfo does not report
     * success, the call's error, or a new RuntimeException if there is none, is stored as its
     * throwable.
     */
    suspend fun getAuthInfo(): AppAuthInfo.LoginInfo {
        val result = api { mApi.getAuthUrl() }
        return AppAuthInfo.LoginInfo(result.get().jsonString("url")).apply {
            if (!success) throwable = result.error ?: RuntimeException("Invalid auth url")
        }
    }

    /**
     * Sends the authorization code, scope and state from AiParameter, together with this device's
     * fingerprint, name and model.
     */
    suspend fun doOAuth(p: AiParameter) = api {
        mApi.oAuthLogin(DeviceUtil.getFingerprint(), p.code, p.scope, p.state,
            Util.getDeviceName(CoreModule.applicationContext), Util.getModelName())
    }

    /**
     * The redirect_to field of the logout response becomes the LogoutInfo's target. It is null
     * when the field is absent or the body cannot be read.
     */
    suspend fun logout(): AppAuthInfo.LogoutInfo =
        AppAuthInfo.LogoutInfo(apiCsrf { mApi.logout() }.get().jsonString("redirect_to"))

    /**
     * Only the HTTP code and error are passed to SessionState.parse; the response body is ignored.
     */
    suspend fun ping(): SessionState = api { mApi.ping() }.let { SessionState.parse(it.code, it.error) }

    suspend fun getAccountInfo() = api { mApi.getAccountInfo() }

    suspend fun getRelationStatus() = api { mApi.getRelationStatus() }

    suspend fun getDevices(request: DevicesRequest) = apiCsrf { mApi.getDevices(request) }

    suspend fun getProfiles() = api { mApi.getProfiles() }

    suspend fun getBanner() = api { mApi.getBannerStatus() }

    suspend fun getMigrationBanner() = api { mApi.getMigrationBannerStatus() }

    suspend fun setBannerHide() = apiCsrf { mApi.setMigrationBannerStatus(MigrationBannerRequest(true)) }

    /**
     * The status filter replaces the request's default only when it is non-null. The sort rules
     * are then applied to the same request before it is sent through searchIssue.
     */
    suspend fun fetchIssues(severity: String?, status: String?, deviceId: String?, offset: Int) =
        searchIssue(IssueSearchRequest(offset, severity = severity, deviceId = deviceId).apply {
            status?.let { this.status = it }
            setSortRules()
        })

    suspend fun fetchIssue(id: String) = api { mApi.getIssue(id) }

    suspend fun searchIssue(request: IssueSearchRequest) = apiCsrf { mApi.getIssues(request) }

    suspend fun getIssuesUnreadCount() = api { mApi.getIssuesUnreadCount() }

    suspend fun setIssueSnooze(id: String, endTime: Long) = apiCsrf { mApi.setIssueSnooze(id, IssueSnoozeRequest(endTime)) }

    suspend fun deleteIssueSnooze(id: String) = apiCsrf { mApi.deleteIssueSnooze(id) }

    suspend fun setIssueResolved(id: String) = apiCsrf { mApi.setIssueResolved(id) }

    suspend fun setIssueAlreadyRead(id: String) = apiCsrf { mApi.setIssueAlreadyRead(id, IssueReadRequest()) }

    suspend fun removeDevice(deviceId: String) = apiCsrf { mApi.removeDevice(deviceId) }

    suspend fun createSupportTicket(id: String, failedStep: String, errorMessage: String, otherInfo: String,
                                    crossBorder: Boolean?) = apiCsrf {
        // Every text field goes as its own plain-text multipart body of this media type.
        val type = MediaType.parse(Constants.MIME_TYPE_PLAIN_TEXT)
        // A null crossBorder is sent as the text false.
        mApi.createIssueSupportTicket(id, RequestBody.create(type, failedStep), RequestBody.create(type, errorMessage),
            RequestBody.create(type, otherInfo), RequestBody.create(type, (crossBorder ?: false).toString()))
    }

    suspend fun getMetrics(deviceId: String, request: MetricsRequest) = apiCsrf { mApi.getMetrics(deviceId, request) }

    /**
     * Asks for strings in the device's default language code, for example en when the default
     * locale is English.
     */
    suspend fun getStrings() = api { mApi.getString(Locale.getDefault().language) }

    suspend fun getServiceKeys() = api { mApi.getServiceKeys() }

    suspend fun getStorageStatus() = api { mApi.getStorageStatus() }

    suspend fun getTypeInfo() = api { mApi.getTypeInfo() }

    suspend fun getCustomizedRules(request: CustomizedRuleRequest) = apiCsrf { mApi.getCustomizedRules(request) }

    suspend fun getSnsAuthToken() = api { mApi.getSnsAuthToken() }

    suspend fun sendSnsTargetId(targetId: Int) = apiCsrf { mApi.sendSnsTargetId(SnsTargetIdVo(targetId)) }

    suspend fun checkTargetIdExists(targetId: Int) = api { mApi.checkTargetIdExists(targetId) }

    /**
     * The return type is written out, so callers get HttpResult<ResponseBody> whatever apiCsrf
     * infers.
     */
    suspend fun unPairWithMIB(targetId: Int): HttpResult<ResponseBody> = apiCsrf { mApi.unPairWithMIB(targetId) }
}
