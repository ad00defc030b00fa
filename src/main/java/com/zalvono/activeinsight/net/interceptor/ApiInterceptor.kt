/*
 * Rebuilds each request before passing it on. It adds the device fingerprint header when the
 * fingerprint is non-empty and the header is absent. For GET, HEAD, OPTIONS and TRACE it removes
 * X-CSRF-TOKEN; for any other method it adds the stored token when that token is non-empty. A
 * header already set on the request is never replaced.
 */
package com.zalvono.activeinsight.net.interceptor

import com.zalvono.activeinsight.prefs.session.LoginSessionPrefs
import com.zalvono.activeinsight.util.DeviceUtil
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiInterceptor(private val mSessionPrefs: LoginSessionPrefs) : Interceptor {
    companion object {
        internal val SAFE_METHOD = hashSetOf("GET", "HEAD", "OPTIONS", "TRACE")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headers = request.headers()
        val fingerprint = DeviceUtil.getFingerprint()
        val xCsrfToken = mSessionPrefs.xCsrfToken

        val newRequestBuilder = request.newBuilder()
        if (fingerprint.isNotEmpty()
                && headers["X-Device-Fingerprint"] == null) {
            newRequestBuilder.addHeader("X-Device-Fingerprint", fingerprint)
        }

        // The method is upper-cased before lookup. So a POST without the header gains the stored
        // token, while a GET that carries one has it stripped.
        if (SAFE_METHOD.contains(request.method().toUpperCase(Locale.ENGLISH))) {
            if (headers["X-CSRF-TOKEN"] != null) {
                newRequestBuilder.removeHeader("X-CSRF-TOKEN")
            }
        } else {
            if (xCsrfToken.isNotEmpty() &&
                    headers["X-CSRF-TOKEN"] == null) {
                newRequestBuilder.addHeader("X-CSRF-TOKEN", xCsrfToken)
            }
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
