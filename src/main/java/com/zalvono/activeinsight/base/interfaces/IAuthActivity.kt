/*
 * Gives an activity default handling for authorization results, plus dialog helpers, once it
 * supplies a progress dialog, an IAuthViewModel and itself as thisActivity. onAuthActivityResult
 * is the entry point. A successful authorization response is converted through AiAuthUtil and
 * handed to the view model. A failure picks a dialog based on whether the built-in WebView was
 * used and which browsers are installed. showFailDialog and showTellUserTryLaterDialog cannot be
 * cancelled, and their OK button resets the view model's auth state to IDLE. The loading helpers
 * touch the shared mLoadingDialog only when its visibility would actually change.
 */
package com.zalvono.activeinsight.base.interfaces

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NetUtil
import com.zalvono.activeinsight.util.Util

interface IAuthActivity {

    val mLoadingDialog: ProgressDialog
    val authViewModel: IAuthViewModel
    val thisActivity: Activity

    fun onAuthActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The flag is read and cleared at once, so it never carries over to a later result,
        // whatever this result turns out to be.
        val isAuthWithBuildInWebView = AiAuthUtil.authWithBuildInWebView
        AiAuthUtil.authWithBuildInWebView = false

        // 16713 is the request code used when launching the authorization flow
        val authState = if (requestCode == 16713 &&
                resultCode == Activity.RESULT_OK) {
            AiAuthUtil.onActivityAuthResult(requestCode, resultCode, data)
        } else {
            // Any other request code, or a result that is not RESULT_OK, yields null and falls
            // straight through to resetAuthState.
            null
        }
        authState?.let { authResult ->
            if (authResult.lastAuthorizationResponse != null && authResult.authorizationException == null) {
                // On success the response becomes an AiParameter via AiAuthUtil's extension and
                // goes to the one-argument authToActiveInsight; the early return skips
                // resetAuthState, leaving the auth state untouched.
                authViewModel.authToActiveInsight(with(AiAuthUtil) { authResult.lastAuthorizationResponse.toAiParameter() })
                return
            } else {
                Logger.e("Auth with exception ${if (isAuthWithBuildInWebView) "[WebView]" else ""}: ${authResult.authorizationException}")
                // WebView failures get browser-specific advice; other failures show the API
                // failure message tagged with the id "Auth Status".
                if (isAuthWithBuildInWebView) {
                    showBuildInWebViewAuthFailDialog(authResult.authorizationException)
                } else {
                    showTellUserTryLaterDialog(authResult.authorizationException, "Auth Status")
                }
            }
        }
        // This is reached on failure or when no result was parsed; on failure, pressing OK in the
        // dialog resets the state a second time.
        authViewModel.resetAuthState()
    }


    fun showBuildInWebViewAuthFailDialog(exception: Throwable?) {
        val browsers = listOf("com.android.chrome", "org.mozilla.firefox")
        // Only whether each package name appears in the returned collection is checked below.
        val installInfo = Util.hasPackageInstalled(thisActivity, browsers)
        val hasFirefox = installInfo.contains("org.mozilla.firefox")
        val hasChrome = installInfo.contains("com.android.chrome")
        if (isGlobalVersion()) {
            when {
                // Example: with Chrome and Firefox both installed, the update-Chrome message is
                // shown; with only one or neither installed, the install message is shown.
                hasChrome && hasFirefox -> {
                    val message =
                            thisActivity.getString(R.string.Android__err_auth_fail_update_chrome_contact_support)
                    showFailDialog(message)
                }

                else -> {
                    val message =
                            thisActivity.getString(R.string.Android__err_auth_fail_install_chrome_firefox_contact_support)
                    showFailDialog(message)
                }
            }
        } else {
            if (!hasFirefox) {
                val message =
                        thisActivity.getString(R.string.Android__err_auth_fail_install_firefox_contact_support)
                showFailDialog(message)
            } else {
                showTellUserTryLaterDialog(exception, "Auth Status")
            }
        }
    }


    fun showFailDialog(message: String) {
        AlertDialog.Builder(thisActivity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok) { _, _ -> authViewModel.resetAuthState() }
                .show()
    }

    /**
     * This default returns true; an implementing activity can override it to reach the other
     * branch of showBuildInWebViewAuthFailDialog.
     */
    fun isGlobalVersion() = true

    fun showGeneralFailDialog(exception: Throwable?, id: String?) {
        // Connectivity is checked first, so an offline user sees the network message instead of an
        // API error.
        if (!NetUtil.isNetworkConnected(thisActivity)) {
            showNoNetworkDialog()
        } else {
            showTellUserTryLaterDialog(exception, id)
        }
    }

    fun showLoadingDialog() {
        // The guard avoids calling show on a dialog that is already visible; hideLoadingDialog
        // mirrors it for dismiss.
        if (!mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    fun hideLoadingDialog() {
        if (mLoadingDialog.isShowing) {
            mLoadingDialog.dismiss()
        }
    }

    /**
     * Unlike the failure dialogs, this one and showNoNetworkDialog have no OK callback and do not
     * reset the auth state.
     */
    fun showNoBrowserFoundDialog() {
        AlertDialog.Builder(thisActivity)
                .setTitle(R.string.Android__no_browser_found)
                .setMessage(R.string.Android__msg_no_browser_found)
                .setPositiveButton(R.string.str_ok, null)
                .show()
    }

    fun showNoNetworkDialog() {
        AlertDialog.Builder(thisActivity)
                .setMessage(R.string.common__network_error)
                .setPositiveButton(R.string.str_ok, null)
                .show()
    }

    fun showTellUserTryLaterDialog(exception: Throwable?, errorId: String? = null) {
        // The safe cast turns a Throwable that is not an Exception into null before
        // getApiFailMessage builds the text with errorId.
        val message = (exception as? Exception).getApiFailMessage(thisActivity, errorId)
        AlertDialog.Builder(thisActivity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.str_ok) { _, _ -> authViewModel.resetAuthState() }
                .show()
    }
}
