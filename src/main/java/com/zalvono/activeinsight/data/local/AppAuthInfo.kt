/*
 * Parses sign-in and sign-out URLs into their endpoint and query parameters. LoginInfo and
 * LogoutInfo each read a raw URL in their constructor, copy selected query values into properties,
 * then validate them. success becomes true only when parsing and every check pass, so callers must
 * test it before trusting the other properties. A null URL, or any exception during parsing or
 * validation, leaves success false, and fields set before the failure keep their values.
 */
package com.zalvono.activeinsight.data.local

import android.net.Uri
import com.zalvono.activeinsight.util.AiAuthUtil

class AppAuthInfo {
    companion object {
        private const val STR_STATE = "state"
    }

    class LoginInfo(rawUrl: String?) {
        var authUrl = ""
            private set
        var tokenUrl = ""
        var clientId = ""
            private set
        var nonce = ""
            private set
        var redirectUri = ""
            private set
        var responseType = ""
            private set
        var scope = ""
            private set
        var state = ""
            private set
        var success = false
            private set
        var throwable: Throwable? = null

        init {
            rawUrl?.let {
                try {
                    with(Uri.parse(rawUrl)) {
                        this@LoginInfo.authUrl = "$scheme://$authority$path"
                        // Swaps a trailing /auth for /token: a path ending /oauth/auth yields a
                        // token URL ending /oauth/token. Without a trailing /auth, the token URL
                        // equals the auth URL.
                        tokenUrl = this@LoginInfo.authUrl.replace("(.+)/auth$".toRegex(), "$1/token")
                        clientId = this.getQueryParameter("client_id") ?: ""
                        nonce = this.getQueryParameter("nonce") ?: ""
                        redirectUri = this.getQueryParameter("redirect_uri") ?: ""
                        responseType = this.getQueryParameter("response_type") ?: ""
                        scope = this.getQueryParameter("scope") ?: ""
                        state = this.getQueryParameter(STR_STATE) ?: ""
                        // Runs only after every field is filled, so it can check them together; a
                        // throw here skips the success assignment below.
                        verifyParameters()
                        success = true
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Requires the redirect URI to equal the app's expected value and the response type to be
         * code, then rejects any empty endpoint, client id, nonce, scope or state. It throws
         * IllegalArgumentException on the first failed rule, which the constructor catches.
         */
        private fun verifyParameters() {
            if (redirectUri != AiAuthUtil.AUTH_REDIRECT_URI_VALUE) {
                throw IllegalArgumentException("Parameter \"redirect_uri\" should be \"${AiAuthUtil.AUTH_REDIRECT_URI_VALUE}\"")
            }

            if (responseType != "code") {
                throw IllegalArgumentException("Parameter \"response_type\" should be \"code\"")
            }

            val parameters =
                hashMapOf(
                    "authUrl" to authUrl,
                    "tokenUrl" to tokenUrl,
                    "clientId" to clientId,
                    "nonce" to nonce,
                    "scope" to scope,
                    STR_STATE to state
                )
            parameters.forEach {
                if (it.value.isNotEmpty().not()) {
                    throw IllegalArgumentException("Parameter ${it.key} is empty")
                }
            }
        }
    }

    class LogoutInfo(rawUrl: String?) {
        var logoutUrl = ""
            private set
        var authUrl = ""
        var tokenUrl = ""
        var idToken = ""
            private set
        var redirectUri = ""
            private set
        var state = ""
            private set
        var success = false
            private set

        init {
            rawUrl?.let {
                try {
                    with(Uri.parse(rawUrl)) {
                        // The query is dropped, so the logout, auth and token URLs all hold the
                        // same bare endpoint, and the auth and token checks in verifyParameters
                        // both test that one endpoint.
                        val endSessionUrl = "$scheme://$authority$path"
                        this@LogoutInfo.logoutUrl = endSessionUrl
                        authUrl = endSessionUrl
                        tokenUrl = endSessionUrl
                        idToken = this.getQueryParameter("id_token_hint") ?: ""
                        redirectUri = this.getQueryParameter("post_logout_redirect_uri") ?: ""
                        state = this.getQueryParameter(STR_STATE) ?: ""
                        verifyParameters()
                        success = true
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Only the post-logout redirect URI must match a fixed value; id_token_hint must be
         * present and non-empty, while state may be empty.
         */
        private fun verifyParameters() {
            if (redirectUri != AiAuthUtil.LOGOUT_REDIRECT_URI_VALUE) {
                throw IllegalArgumentException("Parameter \"redirect_uri\" should be \"${AiAuthUtil.LOGOUT_REDIRECT_URI_VALUE}\"")
            }

            val parameters = hashMapOf("authUrl" to authUrl, "tokenUrl" to tokenUrl, "id_token_hint" to idToken)
            parameters.forEach {
                if (it.value.isNotEmpty().not()) {
                    throw IllegalArgumentException("Parameter ${it.key} is empty")
                }
            }
        }
    }
}
