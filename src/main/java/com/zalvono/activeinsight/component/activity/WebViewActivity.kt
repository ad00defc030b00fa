/*
 * Shows a web page taken from the launching intent's data in a WebView and reports failures by
 * loading a bundled asset page with query parameters. A WebViewClient drives the flow: page start
 * and finish feed a simulated progress bar in LoadingProgress, the error callbacks route into
 * showErrorPage, and shouldOverrideUrlLoading decides whether a link stays in the view, opens
 * elsewhere, or is sent back into this app as an auth callback intent. When
 * AiAuthUtil.ephemeralBrowsing is true, web storage and cookies are cleared before the first load.
 * The back key walks WebView history until the history start or the error page, then falls through
 * to normal back handling.
 */
package com.zalvono.activeinsight.component.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.zalvono.activeinsight.R.drawable.ic_icn_lock
import com.zalvono.activeinsight.R.drawable.ic_icn_no_internet
import com.zalvono.activeinsight.R.drawable.ic_icn_unlock
import com.zalvono.activeinsight.R.string.Android__html_unknown_error_contact_support
import com.zalvono.activeinsight.R.string.Android__html_web_system_abnormal_contact_support
import com.zalvono.activeinsight.R.string.mobile_common__err_network_on_offline
import com.zalvono.activeinsight.R.string.mobile_common__err_ssl_verify_fail
import com.zalvono.activeinsight.base.component.BaseActivity
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.databinding.ActivityBrowserBinding
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.HttpCode
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NetUtil
import com.zalvono.activeinsight.util.UrlUtil

import java.net.URLEncoder
import java.util.concurrent.TimeUnit

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Web page viewer.
 */
class WebViewActivity : BaseActivity() {
    companion object {
        private const val CONTENT_TYPE_JSON = "application/json"
        private const val CONTACT_SUPPORT_URL = "https://account.vendor.example/support"
        private const val INDEX_PATH = "file:///android_asset/browser/index.html"

        /**
         * changeIcon maps ICON_SSL_SAFE to the lock icon and ICON_OFFLINE to the no-internet icon,
         * and anything else, including ICON_UNSAFE, to the unlock icon.
         */
        private const val ICON_SSL_SAFE = 1
        private const val ICON_UNSAFE = 2
        private const val ICON_OFFLINE = 3

        /**
         * NINETY_FIVE caps the simulated progress so the bar never shows complete before
         * onPageFinished or an error sets it to ONE_HUNDRED; TWENTY is the simulation window in
         * seconds.
         */
        private const val ONE_HUNDRED = 100
        private const val NINETY_FIVE = 95
        private const val TWENTY = 20L
        /**
         * Passed as the error text for every SSL failure instead of any detail from the SslError.
         */
        private const val ERROR_DESC_SSL_VERIFY = "net::ERR_CERT_AUTHORITY_INVALID"
    }

    /**
     * Error type for net error page.
     */
    private enum class WebViewError(
        val msgId: Int,
        val logo: Boolean,
        val iconType: Int
    ) {
        /**
         * Each entry pairs a message string, the logo flag sent to the error page and an icon
         * type; HTTP errors still show the lock icon.
         */
        OFFLINE(mobile_common__err_network_on_offline, false, ICON_OFFLINE),
        SSL(mobile_common__err_ssl_verify_fail, true, ICON_UNSAFE),
        HTTP(Android__html_web_system_abnormal_contact_support, true, ICON_SSL_SAFE),
        UNKNOWN(Android__html_unknown_error_contact_support, false, ICON_UNSAFE),
    }

    /**
     * Loading progress manager.
     *
     * This provides a way to handle web page loading progress.
     */
    private inner class LoadingProgress(val mMaxValue: Int, val mTotalMs: Long) {
        /**
         * Non-null only while the simulation coroutine runs, which is what isStarted reports.
         */
        var mJob: Job? = null

        /**
         * Taken when this object is built, not on each start(); since onCreate builds one
         * instance, every later start() counts its window from that moment, and once the window
         * has passed the loop body never runs.
         */
        val mStartMs = System.currentTimeMillis()

        val isStarted: Boolean
            get() = (mJob != null)

        fun start() {
            // Cancelling first keeps a single coroutine writing to the bar.
            cancel()
            resetProgressBar()

            val minMs = TimeUnit.SECONDS.toMillis(1)
            val maxMs = TimeUnit.SECONDS.toMillis(2)

            // The loop waits on IO and switches to Main only to write the bar.
            mJob = lifecycleScope.launch(Dispatchers.IO) {
                while (mStartMs + mTotalMs >= System.currentTimeMillis()) {
                    // Example: 10000 ms left, progress 35 toward 95 gives diffVal 60; a wait of
                    // 1500 ms gives waitCount 6 and step 10. With less time left than the wait,
                    // waitCount is 0, the divisor becomes 1 and the bar jumps straight to the cap.
                    val remindMs = (mStartMs + mTotalMs) - System.currentTimeMillis()
                    val diffVal = mMaxValue - progressBar.progress
                    val waitMs = Random.nextLong(minMs, maxMs)
                    val waitCount = remindMs / waitMs
                    val step = diffVal / (if (waitCount == 0L) 1L else waitCount).toInt()

                    withContext(Dispatchers.Main) {
                        // minOf keeps the bar from passing mMaxValue.
                        progressBar.progress = minOf(
                            progressBar.progress + step,
                            mMaxValue
                        )
                    }
                    delay(waitMs)
                }
                // Clearing the job when the window runs out lets a later onPageStarted start the
                // simulation again.
                mJob = null
            }
        }

        fun cancel(fadeOut: Boolean = false) {
            mJob?.cancel()
            mJob = null
            if (fadeOut) {
                fadeOutProgressBar()
            }
        }

        /**
         * Called on page finish and after loading the error page: stops the simulation, shows 100
         * and fades the bar out.
         */
        fun setFinished() {
            cancel()
            progressBar.progress = ONE_HUNDRED
            fadeOutProgressBar()
        }
    }

    private lateinit var binding: ActivityBrowserBinding
    /**
     * These getters read through binding, so they work only after onCreate has inflated it.
     */
    private val webView get() = binding.webView
    private val icon get() = binding.imgIcon
    private val progressBar get() = binding.progress

    private var progress: LoadingProgress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imgClose.apply {
            setOnClickListener {
                onCloseClick()
            }
        }

        AiAuthUtil.authWithBuildInWebView = true

        progress = LoadingProgress(NINETY_FIVE, TimeUnit.SECONDS.toMillis(TWENTY))
        webView.settings.apply {
            javaScriptEnabled = true
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling refuses to load past the certificate error before the error page
                // replaces the content.
                handler.cancel()
                showErrorPage(
                    WebViewError.SSL,
                    ERROR_DESC_SSL_VERIFY
                )
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // Defaults to -1 when there is no response.
                val code = errorResponse?.statusCode ?: -1

                // A null request counts as the main frame, because only an explicit false is
                // excluded.
                if (HttpCode.isServerError(code) && request?.isForMainFrame != false) {
                    // Server errors of the page itself, other than 503, show the error page. A 503
                    // is only logged.
                    if (code != 503) {
                        showErrorPage(WebViewError.HTTP, "HTTP [${errorResponse?.statusCode}]")
                    }
                }

                // Every HTTP error is logged, including ones for sub-resources and 503.
                Logger.w("Request fail [${errorResponse?.statusCode}] ${request?.url}")
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // Failures of sub-resources are ignored; a null request is handled as the main
                // page.
                if (request?.isForMainFrame == false) {
                    return
                }
                val url = request?.url?.toString() ?: ""
                val isHttpRequest = url.startsWith("http://") || url.startsWith("https://")
                val errorDesc = error?.description?.toString() ?: ""

                if (NetUtil.isNetworkOffline(this@WebViewActivity)) {
                    showErrorPage(WebViewError.OFFLINE, errorDesc)
                } else {
                    // Only failures of non-http URLs are logged here; both branches still show the
                    // error page.
                    if (!isHttpRequest) {
                        Logger.w("Connect fail [$errorDesc] $url")
                    }
                    showErrorPage(WebViewError.UNKNOWN, errorDesc)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The return leaves onPageStarted itself, so redirects and the error page do not
                // restart a simulation that is already running.
                progress?.run {
                    if (isStarted) {
                        return
                    }
                }
                progress?.start()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Without a URL, loading is left to the WebView.
                val uri = request.url ?: return false

                // The auth callback is sent as an ACTION_VIEW intent limited to this app's package
                // instead of being loaded in the view.
                if (uri.scheme == ActiveInsightConfig.AUTH_CALLBACK_SCHEME) {
                    Intent(Intent.ACTION_VIEW, uri).apply {
                        setPackage(packageName)
                        startActivity(this)
                    }
                } else if (uri.toString().startsWith(CONTACT_SUPPORT_URL) ||
                    !isAllowedInWebView(uri)
                ) {
                    // The support link and any host failing the allowed pattern open outside this
                    // screen in a new task.
                    UrlUtil.openWebPage(request.url, this@WebViewActivity, Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    // Returning false lets the WebView load allowed hosts itself.
                    return false
                }

                // True tells the WebView the navigation was handled, so it does not load the URL.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progress?.setFinished()
            }
        }

        // Kept as a lambda so the first load can wait for cookie removal; with no intent data
        // nothing is loaded.
        val init = {
            intent.data?.let {
                webView.loadUrl(it.toString())
                // Starting here makes onPageStarted see isStarted and leave the running simulation
                // alone.
                progress?.start()
            }
        }

        if (AiAuthUtil.ephemeralBrowsing) {
            WebStorage.getInstance().deleteAllData()
            // Cookie removal is asynchronous, so the load runs in its callback, after the cookies
            // are gone.
            CookieManager.getInstance().removeAllCookies {
                init()
            }
        } else {
            init()
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // At the history start or on the error page, back leaves the screen instead of
                // stepping through history.
                if (!webView.canGoBack() ||
                    webView.url?.startsWith(INDEX_PATH) == true
                ) {
                    // Disabling this callback before re-dispatching lets the next handler run
                    // instead of this one again; it is enabled again right after.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                } else {
                    webView.goBack()
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        AiAuthUtil.setEnableWebView(this, false)
    }

    internal fun onCloseClick() {
        // Closing reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun isAllowedInWebView(uri: Uri): Boolean {
        // Kotlin's matches needs the whole host to fit the pattern; a URI without a host is not
        // allowed and so opens outside.
        return uri.host?.matches(Regex(ActiveInsightConfig.WEB_VIEW_HOST_PATTERN)) ?: false
    }

    private fun resetProgressBar() {
        progressBar.progress = 0
        progressBar.visibility = View.VISIBLE
    }

    private fun fadeOutProgressBar() {
        progressBar.startAnimation(
            AnimationUtils.loadAnimation(
                this,
                android.R.anim.fade_out
            )
        )

        // postOnAnimation runs on the next animation frame and hides the bar there.
        progressBar.postOnAnimation {
            progressBar.visibility = View.GONE
        }
    }

    private fun changeIcon(type: Int) {
        icon.setImageResource(
            when (type) {
                ICON_SSL_SAFE -> ic_icn_lock
                ICON_OFFLINE -> ic_icn_no_internet
                else -> ic_icn_unlock
            }
        )
    }

    private fun showErrorPage(webViewError: WebViewError, errorId: String) {
        // Example: an offline failure with description "net::ERR_INTERNET_DISCONNECTED" yields
        // ?logo=false&message=<encoded text>&error=net%3A%3AERR_INTERNET_DISCONNECTED.
        var retryUrl = "${INDEX_PATH}?logo=${webViewError.logo}"

        val messageTxt = getString(webViewError.msgId)
        retryUrl += "&message=${encodeString(messageTxt)}"

        // An empty description, such as a null one from onReceivedError, leaves out the error
        // parameter.
        if (errorId.isNotEmpty()) {
            retryUrl += "&error=${encodeString(errorId)}"
        }

        changeIcon(webViewError.iconType)
        // Loading this page fires onPageStarted and onPageFinished like any other page.
        webView.loadUrl(retryUrl)

        progress?.setFinished()
    }

    private fun encodeString(source: String): String {
        // URLEncoder uses form encoding, turning "a b" into "a+b"; the replace makes it "a%20b". A
        // literal plus is already encoded as %2B, so the replace never touches it.
        return URLEncoder.encode(source, "UTF-8").replace("+", "%20")
    }
}
