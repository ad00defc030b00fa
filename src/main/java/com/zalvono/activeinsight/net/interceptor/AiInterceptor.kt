/*
 * Adds the stored session headers to every outgoing request and reports expired sessions. On each
 * call it reads the fingerprint and CSRF token from preferences, and adds each one only when it is
 * non-empty and the caller has not already set that header. After the call returns, any 401
 * response posts a SessionExpireEvent on the default EventBus.
 */
package com.zalvono.activeinsight.net.interceptor

import com.zalvono.activeinsight.event.SessionExpireEvent
import com.zalvono.activeinsight.util.PreferenceHelper
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class AiInterceptor(private val mPreferenceHelper: PreferenceHelper) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val localRequest = chain.request()
        val headers = localRequest.headers()

        val fingerprint = mPreferenceHelper.session.fingerprint
        val xCsrfToken = mPreferenceHelper.session.xCsrfToken

        val requestBuilder = localRequest.newBuilder()

        if (fingerprint.isNotEmpty() && headers["X-Device-Fingerprint"] == null) {
            requestBuilder.addHeader("X-Device-Fingerprint", fingerprint)
        }

        if (localRequest.method() != "GET" && xCsrfToken.isNotEmpty() && headers["X-CSRF-TOKEN"] == null) {
            requestBuilder.addHeader("X-CSRF-TOKEN", xCsrfToken)
        }

        val response = chain.proceed(requestBuilder.build())
        if (response.code() == 401) {
            EventBus.getDefault().post(SessionExpireEvent(response.code()))
        }
        // The 401 response is still returned to the caller after the event is posted.
        return response
    }
}
