/*
 * Declares a Retrofit API in which each of the four suspend calls POSTs form-encoded fields to the
 * same register endpoint, with the caller's action value selecting the operation. The nested
 * Creator builds the implementation. The companion supplies the form field names and the base URL
 * taken from ActiveInsightConfig. Because every call returns Response, HTTP error statuses come
 * back to the caller as a Response rather than being thrown.
 */
package com.zalvono.activeinsight.net

import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.data.remote.SnsPairInfoVo
import com.zalvono.activeinsight.data.remote.SnsPairVo
import com.zalvono.activeinsight.net.cookie.MemoryCookieJar
import com.zalvono.activeinsight.util.addDebugInterceptors
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SnsService {

    /**
     * Sends the device, app and OS details with the uuid, registration id, register token, sdk
     * type and oauth id; the appCategory argument goes out under the event_category field name.
     * Gson decodes the body into SnsPairVo.
     */
    @FormUrlEncoded
    @POST("/api/register.php")
    suspend fun requestPair(
            @Field(KEY_ACTION) cgi: String,
            @Field(KEY_MODEL) sdkDevModel: String,
            @Field(KEY_EVENT_CATEGORY) appCategory: String,
            @Field(KEY_NAME) appDevModel: String,

            @Field(KEY_APP_VERSION) appVersion: String,
            @Field(KEY_ANDROID_VERSION) sdkOsVersion: String,
            @Field(KEY_UUID) uuid: String,
            @Field(KEY_REGISTRATION_ID) token: String,
            @Field(KEY_REGISTER_TOKEN) authToken: String,
            @Field(KEY_SDK) sdkType: String,
            @Field(KEY_OAUTH_ID) appId: String,
            @Field(KEY__API_VERSION) apiVersion: Int = VERSION_2
    ): Response<SnsPairVo>

    /**
     * Sends only the action, register token and uuid, and decodes the reply into SnsPairInfoVo.
     */
    @FormUrlEncoded
    @POST("/api/register.php")
    suspend fun requestPairInfo(
            @Field(KEY_ACTION) cgi: String,
            @Field(KEY_REGISTER_TOKEN) authtoken: String,
            @Field(KEY_UUID) uuid: String): Response<SnsPairInfoVo>

    /**
     * Returns the raw ResponseBody, so the caller reads and closes it itself.
     */
    @FormUrlEncoded
    @POST("/api/register.php")
    suspend fun requestUnPair(
            @Field(KEY_ACTION) cgi: String,
            @Field(KEY_EVENT_CATEGORY) appCategory: String,
            @Field(KEY_REGISTER_TOKEN) authtoken: String,
            @Field(KEY_UUID) uuid: String
    ): Response<ResponseBody>

    /**
     * Sends the same fields as requestPair minus the register token and oauth id, and returns the
     * body undecoded.
     */
    @FormUrlEncoded
    @POST("/api/register.php")
    suspend fun requestUpdateToken(
            @Field(KEY_ACTION) cgi: String,
            @Field(KEY_MODEL) sdkDevModel: String,
            @Field(KEY_EVENT_CATEGORY) appCategory: String,
            @Field(KEY_NAME) appDevModel: String,
            @Field(KEY_APP_VERSION) appVersion: String,
            @Field(KEY_ANDROID_VERSION) sdkOsVersion: String,
            @Field(KEY_UUID) uuid: String,
            @Field(KEY_REGISTRATION_ID) token: String,
            @Field(KEY_SDK) sdkType: String,
            @Field(KEY__API_VERSION) apiVersion: Int = VERSION_2
    ): Response<ResponseBody>

    /**
     * Each newService call builds a new Retrofit and OkHttpClient with a fresh MemoryCookieJar, so
     * separate service instances never share cookies.
     */
    object Creator {
        @JvmStatic
        fun newService(): SnsService {
            return Retrofit.Builder()
                    .client(createOkHttpClient())
                    .baseUrl(SNS_SERVER_PATH)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(SnsService::class.java)
        }

        // Connect and read timeouts are 30 seconds each; the jar is handed to addDebugInterceptors
        // along with the flag true.
        private fun createOkHttpClient(): OkHttpClient {
            return OkHttpClient
                            .Builder().addDebugInterceptors(
                    true,
                    MemoryCookieJar()
            )
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
        }
    }

    companion object {
        /**
         * The endpoint paths begin with "/", so Retrofit resolves them against the host root of
         * this URL and drops any path it carries.
         */
        private val SNS_SERVER_PATH = ActiveInsightConfig.SNS_SITE
        private const val KEY_ACTION = "action"
        private const val KEY_MODEL = "model"
        private const val KEY_APP_CATEGORY = "app_category"
        private const val KEY_NAME = "name"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_ANDROID_VERSION = "android_version"
        private const val KEY_GCM = "gcm"
        private const val KEY_UUID = "uuid"
        private const val KEY_REGISTRATION_ID = "registration_id"
        private const val KEY_REGISTER_TOKEN = "register_token"
        private const val KEY_SDK = "sdk"
        private const val KEY_EVENT_CATEGORY = "event_category"
        private const val KEY_OAUTH_ID = "oauth_id"

        /**
         * Pair and update-token requests send 2 here unless the caller passes another value.
         */
        private const val KEY__API_VERSION = "api_version"
        private const val VERSION_2 = 2
    }
}
