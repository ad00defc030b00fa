/*
 * Builds AppAuth login and logout intents and turns the login activity result back into an
 * AuthState. Login runs in this order: getAuthIntent, then openOAuthBrowser, then
 * onActivityAuthResult. getAuthIntent stores a fresh AuthState in mAuthState, and
 * onActivityAuthResult updates that same state. Whenever an intent is built, getBrowserMatcher
 * checks whether a Custom Tabs browser is installed. If none is, it enables the in-app
 * WebViewActivity component; otherwise it disables it. The ephemeralBrowsing flag is set by each
 * intent builder and read by setupCustomTab, so the tab styling depends on which builder ran last.
 */
package com.zalvono.activeinsight.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.browser.SynoBrowserMatcher
import com.zalvono.activeinsight.component.activity.WebViewActivity
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.local.AppAuthInfo
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import net.openid.appauth.browser.BrowserAllowList
import net.openid.appauth.browser.BrowserMatcher
import net.openid.appauth.browser.BrowserSelector
import net.openid.appauth.browser.VersionRange

object AiAuthUtil {

    /**
     * openOAuthBrowser starts the login with this code, and onActivityAuthResult ignores results
     * that carry any other code.
     */
    const val AUTH_REQUEST_CODE = 16713
    const val LOGOUT_REQUEST_CODE = 18753

    private const val PROMPT_LOGIN = "login"
    /**
     * Only getAuthIntent (true) and getLogoutIntent (false) write this flag.
     */
    var ephemeralBrowsing = false
        private set
    var authWithBuildInWebView = false

    // region AppAuth
    private var mAuthState: AuthState? = null
    // endregion

    const val RESPONSE_TYPE_VALUE = "code"
    val AUTH_REDIRECT_URI_VALUE = "${ActiveInsightConfig.AUTH_CALLBACK_SCHEME}://callback"
    val LOGOUT_REDIRECT_URI_VALUE = "${ActiveInsightConfig.AUTH_CALLBACK_SCHEME}://homepage"

    /**
     * Changes the enabled state of WebViewActivity's manifest component. DONT_KILL_APP keeps the
     * process alive while the change is applied.
     */
    fun setEnableWebView(context: Context, enable: Boolean) {
        val flag = if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED

        val componentName = ComponentName(context,WebViewActivity::class.java)
        context.packageManager.setComponentEnabledSetting(componentName,flag,PackageManager.DONT_KILL_APP)
    }

    @Throws(Exception::class)
    fun getAuthIntent(context: Context, authInfo: AppAuthInfo.LoginInfo): Intent {
        // Precondition: a LoginInfo without success is rejected before any shared state is
        // touched.
        when (!authInfo.success) {
            true -> {
                throw IllegalArgumentException("Parameter \"authInfo\" must be a succeed AppAuthInfo.LoginInfo")
            }
            false -> {}
        }
        /**
         * Strategy of auth in sso portal.
         * For custom tab is not always available on device.
         * We choose to intercept custom tab and replace it by built-in WebView if custom tab is not available.
         */
        authWithBuildInWebView = false
        ephemeralBrowsing = true

        val applicationContext = context.applicationContext
        // The state is replaced on every call. A login result that arrives later always updates
        // the state of the most recent request.
        mAuthState = AuthState(createAuthServiceConfig(authInfo))
        // Building the configuration also enables or disables WebViewActivity as a side effect.
        val appAuthConfig = getAppAuthConfiguration(context)
        val authService = AuthorizationService(applicationContext, appAuthConfig)
        val authRequest = createAuthRequest(authInfo)

        // The builder is seeded with the request URI and then styled by setupCustomTab.
        val intentBuilder = authService.createCustomTabsIntentBuilder(authRequest.toUri())
        return authService.getAuthorizationRequestIntent(
            authRequest,
                setupCustomTab(context,intentBuilder).build()
        )
    }

    /**
     * Mutates the given builder and returns it: title shown, cobalt toolbar, ephemeral browsing
     * only when ephemeralBrowsing is true, and a close icon only if the drawable could be
     * rendered.
     */
    private fun setupCustomTab(context: Context, builder: CustomTabsIntent.Builder): CustomTabsIntent.Builder {
        builder.setShowTitle(true).setToolbarColor(ContextCompat.getColor(context, R.color.cobalt))
        if (ephemeralBrowsing){
            builder.setEphemeralBrowsingEnabled(true)
        }

        val bitmap = getBitmapFromVectorDrawable(context,R.drawable.nav_back_white)
        // If the bitmap is null, the tab keeps its default close button.
        bitmap?.let {
            builder.setCloseButtonIcon(it)
        }
        return builder
    }

    private fun getAppAuthConfiguration(context: Context): AppAuthConfiguration {
        return AppAuthConfiguration.Builder()
            .setBrowserMatcher(getBrowserMatcher(context))
            .build()
    }

    /**
     * BrowserSelector.select returns null when no installed browser satisfies
     * CustomTabBrowserMatcher. That choice decides both the allow list and the WebViewActivity
     * state.
     */
    private fun getBrowserMatcher(context: Context): BrowserMatcher {
        return CustomTabBrowserMatcher(context).let { customTabBrowserMatcher ->
            when (BrowserSelector.select(context,customTabBrowserMatcher)){
                // When customTab is not available expecting built-in WebView enabled
                null -> {
                        setEnableWebView(context,true)
                        // The only allowed browser is matched by the app's own package name, with
                        // any version.
                        BrowserAllowList(
                            SynoBrowserMatcher(context.packageName, false, VersionRange.ANY_VERSION)
                        )
                }
                // When customTab is available expecting WebView disabled
                else -> {
                    setEnableWebView(context,false)
                    BrowserAllowList(customTabBrowserMatcher)
                }
            }
        }
    }

    /**
     * Only ActivityNotFoundException goes to onFail. Any other exception thrown by
     * startActivityForResult reaches the caller.
     */
    fun openOAuthBrowser(activity: Activity, authIntent: Intent, onFail: (Exception) -> Unit) {
        try {
            activity.startActivityForResult(authIntent, AUTH_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            onFail(e)
        }
    }

    @Throws(Exception::class)
    fun getLogoutIntent(context: Context, logoutInfo: AppAuthInfo.LogoutInfo): Intent {
        // Same precondition as login: a LogoutInfo without success throws before the flag or
        // browser state changes.
        when (!logoutInfo.success) {
            true -> {
                throw IllegalArgumentException("Parameter \"logoutInfo\" must be a succeed AppAuthInfo.LogoutInfo")
            }
            false -> {}
        }
        // The logout tab is not ephemeral.
        ephemeralBrowsing = false

        val applicationContext = context.applicationContext
        val appAuthConfig = getAppAuthConfiguration(context)
        val authService = AuthorizationService(applicationContext, appAuthConfig)

        // Unlike the login config, this one sets the end-session endpoint to logoutUrl. The
        // registration endpoint stays null.
        val config = AuthorizationServiceConfiguration(
            Uri.parse(logoutInfo.authUrl), Uri.parse(logoutInfo.tokenUrl),
            null, Uri.parse(logoutInfo.logoutUrl))

        val customTabIntentBuilder: CustomTabsIntent = setupCustomTab(context,authService.createCustomTabsIntentBuilder()).build()
        val logoutRequest = EndSessionRequest
            .Builder(config)
            .apply {
                setIdTokenHint(logoutInfo.idToken)
                setPostLogoutRedirectUri(Uri.parse(logoutInfo.redirectUri))
            }.build()

        // This only builds the intent; the caller decides how to launch it.
        return authService.getEndSessionRequestIntent(logoutRequest, customTabIntentBuilder)
    }

    /**
     * Returns null unless the request code matches, the result is RESULT_OK and data is present.
     * It also returns null when getAuthIntent never ran, or when AuthState.update rejects the
     * response and exception pair with IllegalArgumentException. A returned state may hold an
     * authorization error instead of a response.
     */
    fun onActivityAuthResult(requestCode: Int, resultCode: Int, data: Intent?): AuthState? {
        var result: AuthState? = null
        if (requestCode == AUTH_REQUEST_CODE &&
            resultCode == Activity.RESULT_OK &&
            data != null) {

            val response = AuthorizationResponse.fromIntent(data)
            val ex: AuthorizationException? = AuthorizationException.fromIntent(data)
            result = try {
                mAuthState?.update(response, ex)
                mAuthState
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        return result
    }

    /**
     * Works on a nullable receiver: a null response or a missing field becomes an empty string, so
     * null gives AiParameter("", "", "").
     */
    fun AuthorizationResponse?.toAiParameter(): AiParameter {
        val authCode = this?.authorizationCode ?: ""
        val scope = this?.scope ?: ""
        val state = this?.state ?: ""
        return AiParameter(authCode, scope, state)
    }

    /**
     * The login config has no registration or end-session endpoint. getAuthIntent builds it twice,
     * once for mAuthState and once inside createAuthRequest.
     */
    private fun createAuthServiceConfig(appAuthInfo: AppAuthInfo.LoginInfo): AuthorizationServiceConfiguration {
        return AuthorizationServiceConfiguration(
            Uri.parse(appAuthInfo.authUrl), Uri.parse(appAuthInfo.tokenUrl),
            null, null
        )
    }

    /**
     * State, nonce, scope and response type all come from appAuthInfo. The login prompt asks the
     * server to show its login page even if a session already exists.
     */
    private fun createAuthRequest(appAuthInfo: AppAuthInfo.LoginInfo): AuthorizationRequest {
        val builder = AuthorizationRequest.Builder(
            createAuthServiceConfig(appAuthInfo), appAuthInfo.clientId,
            appAuthInfo.responseType, Uri.parse(appAuthInfo.redirectUri)
        ).apply {
            setScope(appAuthInfo.scope)
            setNonce(appAuthInfo.nonce)
            setState(appAuthInfo.state)
            setPrompt(PROMPT_LOGIN)
            setCodeVerifier(null)
        }

        return builder.build()
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap. Returns null only when
     * the resource cannot be loaded.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId) ?: return null
        val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable's bounds start out empty, so without setBounds it would draw nothing onto the
        // canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
