/*
 * Declares the backend's HTTP endpoints as a Retrofit interface whose suspend methods return
 * Response wrappers, so callers check status codes and bodies themselves instead of getting
 * exceptions for HTTP error codes; network failures still throw. Creator.newService binds the
 * interface to a caller-supplied OkHttpClient and the configured base URL, with Gson turning JSON
 * into the data types. Every path starts with a slash, so Retrofit resolves it against the host
 * root and drops any path segment of API_URL. Methods typed ResponseBody hand the raw body to the
 * caller to read.
 */
package com.zalvono.activeinsight.net

import com.google.gson.JsonObject
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.data.local.SnsTargetIdVo
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.BannerStatusVo
import com.zalvono.activeinsight.data.remote.CreateTicketVo
import com.zalvono.activeinsight.data.remote.CustomizedRuleListVo
import com.zalvono.activeinsight.data.remote.DeviceIdListVo
import com.zalvono.activeinsight.data.remote.DeviceListVo
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.remote.IssuesUnreadCountVo
import com.zalvono.activeinsight.data.remote.MetricsVo
import com.zalvono.activeinsight.data.remote.MigrationBannerStatusVo
import com.zalvono.activeinsight.data.remote.ProfileListVo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.activeinsight.data.remote.ServiceKeysVo
import com.zalvono.activeinsight.data.remote.SnsAuthVo
import com.zalvono.activeinsight.data.remote.StorageStatusListVo
import com.zalvono.activeinsight.data.remote.StringListVo
import com.zalvono.activeinsight.data.remote.TypeInfoListVo
import com.zalvono.activeinsight.data.request.CustomizedRuleRequest
import com.zalvono.activeinsight.data.request.DeviceIdsRequest
import com.zalvono.activeinsight.data.request.DevicesRequest
import com.zalvono.activeinsight.data.request.IssueReadRequest
import com.zalvono.activeinsight.data.request.IssueSearchRequest
import com.zalvono.activeinsight.data.request.IssueSnoozeRequest
import com.zalvono.activeinsight.data.request.MetricsRequest
import com.zalvono.activeinsight.data.request.MigrationBannerRequest
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    companion object {
        /**
         * Header name for the device fingerprint sent by oAuthLogin and fakelogin.
         */
        const val HEADER_FINGERPRINT = "X-Device-Fingerprint"
        const val HEADER_X_CSRF_TOKEN = "X-CSRF-TOKEN"
        /**
         * Retrofit.Builder rejects a base URL whose path does not end in a slash, so newService
         * would throw on such a value.
         */
        val API_URL = ActiveInsightConfig.API_SITE
    }

    /**
     * Each newService call builds a separate Retrofit instance; services share only what the
     * passed-in OkHttpClient carries, such as interceptors and its connection pool.
     */
    object Creator {
        @JvmStatic
        fun newService(client: OkHttpClient): ApiService {
            val retrofit = Retrofit.Builder()
                .client(client)
                .baseUrl(API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            // Retrofit returns a dynamic proxy and by default checks each method's annotations
            // lazily, so a bad declaration below fails on its first call, not here.
            return retrofit.create(ApiService::class.java)
        }
    }

    /**
     * The metrics query goes as a JSON body, with the device id filling the path segment.
     */
    @POST("/v1/metrics/{device_id}")
    suspend fun getMetrics(
        @Path("device_id") deviceId: String,
        @Body request: MetricsRequest
    ): Response<MetricsVo>

    @GET("/v1/issues/{issue_id}")
    suspend fun getIssue(
        @Path("issue_id") issueId: String
    ): Response<IssueListVo.IssueVo>

    @POST("/v1/issues/search")
    suspend fun getIssues(
        @Body body: IssueSearchRequest
    ): Response<IssueListVo>

    @GET("/v1/issues-unread-count")
    suspend fun getIssuesUnreadCount(): Response<IssuesUnreadCountVo>

    /**
     * Omitting the argument sends a fresh default DevicesRequest; Kotlin fills it in before the
     * call reaches Retrofit.
     */
    @POST("/v2/devices/search")
    suspend fun getDevices(
        @Body request: DevicesRequest = DevicesRequest()
    ): Response<DeviceListVo>

    /**
     * The default request comes from DeviceIdsRequest.Builder with no options set.
     */
    @POST("/v3/device-ids/search")
    suspend fun searchDeviceIds(
        @Body request: DeviceIdsRequest = DeviceIdsRequest.Builder().build()
    ): Response<DeviceIdListVo>

    /**
     * Returns the raw body; reading any token from it is left to the caller.
     */
    @GET("/v1/csrf")
    suspend fun refreshCsrf(): Response<ResponseBody>

    /**
     * type=mobile is fixed in the path string; region defaults to the configured value, and a null
     * region is left out of the query entirely.
     */
    @GET("/v1/auth?type=mobile")
    suspend fun getAuthUrl(
        @Query("region") region: String? = ActiveInsightConfig.AUTH_API_REGION
    ): Response<ResponseBody>

    @GET("/v1/refresh")
    suspend fun refreshAccessToken(): Response<ResponseBody>

    /**
     * All parameters are non-null, so each query key is always sent along with the fingerprint
     * header.
     */
    @GET("/v1/callback")
    suspend fun oAuthLogin(
        @Header(HEADER_FINGERPRINT) fingerprint: String,
        @Query("code") code: String,
        @Query("scope") scope: String,
        @Query("state") state: String,
        @Query("devicename") deviceName: String,
        @Query("modelname") modelName: String
    ): Response<ResponseBody>

    @HTTP(method = "DELETE", path = "/v1/sessions", hasBody = true)
    @Headers("Content-type: application/json")
    suspend fun deleteSession(
        @Body body: JsonObject
    ): Response<ResponseBody>

    @GET("/v1/ping")
    suspend fun ping(): Response<String>

    @GET("/v1/strings")
    suspend fun getString(
        @Query("lang") lang: String
    ): Response<StringListVo>

    @GET("/v1/account")
    suspend fun getAccountInfo(): Response<AccountInfo>

    @GET("/v1/sessions")
    suspend fun listSessions(): Response<ResponseBody>

    @GET("/v1/storage-status")
    suspend fun getStorageStatus(): Response<StorageStatusListVo>

    @POST("/v1/logout")
    suspend fun logout(): Response<ResponseBody>

    /**
     * Defaulted parameters come before required ones, so callers must pass id, deviceName and
     * modelName by name to keep the defaults.
     */
    @GET("/v1/fakelogin")
    suspend fun fakelogin(
        @Header(HEADER_FINGERPRINT) fingerprint: String = "Android Test",
        @Query("id") id: String,
        @Query("type") type: String = "mobile",
        @Query("devicename") deviceName: String,
        @Query("modelname") modelName: String
    ): Response<ResponseBody>

    @GET("/v1/unsupported-api-version")
    suspend fun testUnsupportedApi(): Response<ResponseBody>

    @GET("/v1/services")
    suspend fun getServiceKeys(): Response<ServiceKeysVo>

    @GET("/v1/customized-rules/type-info")
    suspend fun getTypeInfo(): Response<TypeInfoListVo>

    @POST("/v1/customized-rules/search")
    suspend fun getCustomizedRules(
        @Body body: CustomizedRuleRequest
    ): Response<CustomizedRuleListVo>

    /**
     * PUT sends the snooze settings as the body; the DELETE below targets the same path with no
     * body.
     */
    @PUT("/v1/issues/{issue_id}/snoozed")
    suspend fun setIssueSnooze(
        @Path("issue_id") id: String,
        @Body body: IssueSnoozeRequest
    ): Response<ResponseBody>

    @DELETE("/v1/issues/{issue_id}/snoozed")
    suspend fun deleteIssueSnooze(
        @Path("issue_id") id: String
    ): Response<ResponseBody>

    /**
     * Same issue path pattern as the snooze calls, with an IssueReadRequest body.
     */
    @PUT("/v1/issues/{issue_id}/read")
    suspend fun setIssueAlreadyRead(
        @Path("issue_id") id: String,
        @Body body: IssueReadRequest
    ): Response<ResponseBody>

    @PUT("/v1/issues/{issue_id}/resolved")
    suspend fun setIssueResolved(
        @Path("issue_id") id: String
    ): Response<ResponseBody>

    @DELETE("/v1/devices/{device_id}")
    suspend fun removeDevice(
        @Path("device_id") deviceId: String
    ): Response<ResponseBody>

    @GET("/v1/mobile/sns-auth-token")
    suspend fun getSnsAuthToken(): Response<SnsAuthVo>

    @Headers("Content-type: application/json")
    @POST("/v1/mobile/sns-target-id")
    suspend fun sendSnsTargetId(
        @Body targetIdVo: SnsTargetIdVo
    ): Response<ResponseBody>

    /**
     * The Int target id is written into the path through its string form.
     */
    @GET("/v1/mobile/sns-target-id/{targetID}")
    suspend fun checkTargetIdExists(
        @Path("targetID") targetId: Int
    ): Response<ResponseBody>

    /**
     * DELETE on the same path that checkTargetIdExists reads.
     */
    @DELETE("/v1/mobile/sns-target-id/{targetID}")
    suspend fun unPairWithMIB(
        @Path("targetID") targetId: Int
    ): Response<ResponseBody>

    @GET("/v1/relation/status")
    suspend fun getRelationStatus(): Response<RelationStatusVo>

    @GET("/v1/profiles")
    suspend fun getProfiles(): Response<ProfileListVo>

    @GET("/v1/licenses_banner")
    suspend fun getBannerStatus(): Response<BannerStatusVo>

    @GET("/v1/all-premium-migration-banner")
    suspend fun getMigrationBannerStatus(): Response<MigrationBannerStatusVo>

    /**
     * PUT on the same path the GET above reads, carrying a MigrationBannerRequest body.
     */
    @PUT("/v1/all-premium-migration-banner")
    suspend fun setMigrationBannerStatus(
        @Body request: MigrationBannerRequest
    ): Response<ResponseBody>

    @Multipart
    @POST("/v1/issues/{issue_id}/ticket")
    suspend fun createIssueSupportTicket(
        @Path("issue_id") id: String,
        @Part("failed_step") failedStep: RequestBody,
        @Part("error_message") errorMessage: RequestBody,
        @Part("other_info") otherInfo: RequestBody,
        @Part("cross_border_agreement") crossBorderAgreement: RequestBody
    ): Response<CreateTicketVo>
}
