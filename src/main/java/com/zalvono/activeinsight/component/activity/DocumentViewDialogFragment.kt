/*
 * Shows a full-screen dialog that loads an HTML document bundled in the app's assets into a
 * WebView. showAbout stores a type code in the fragment arguments, and mType turns it into a
 * LocalPattern that gives the toolbar title and an asset URL pattern. onCreateView binds the
 * views, sets up the toolbar, installs the WebView client and then loads the URL. The
 * locale-specific asset is used when it exists; otherwise the English path is used. Links tapped
 * in the page never load inside the WebView, and http or https links are passed to UrlUtil.
 */
package com.zalvono.activeinsight.component.activity

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import butterknife.BindView
import butterknife.ButterKnife

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.util.ISOUtils
import com.zalvono.activeinsight.util.UrlUtil

import java.io.IOException
import java.io.InputStream
import java.util.Locale

class DocumentViewDialogFragment : DialogFragment() {

    @BindView(R.id.toolbar_title)
    internal lateinit var mToolbarTitle: TextView

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.webView)
    internal lateinit var mWebView: WebView

    @BindView(R.id.progressBar)
    internal lateinit var mProgressBar: ProgressBar

    /**
     * Falls back to TYPE_ABOUT when the arguments are missing or are not an Argument. Being lazy,
     * it reads the arguments on first use, in onCreateView.
     */
    private val mType: LocalPattern by lazy {
        LocalPattern.fromType(((arguments?.getSerializable("arguments") as? Argument)?.type
                ?: TYPE_ABOUT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_doc_view_dialog, container, false)
        // Must run before any of the lateinit view fields below are touched, or they throw
        // UninitializedPropertyAccessException.
        ButterKnife.bind(this, view)

        mToolbar.setNavigationIcon(R.drawable.nav_back)
        mToolbar.setNavigationOnClickListener { activity?.goBack() }
        mToolbarTitle.setText(mType.titleRes)

        // The client is installed before the first load so that onPageStarted shows the progress
        // bar for it.
        initWebView()
        loadDocument()

        return view
    }

    private fun loadDocument() {
        var url = getLocalUrl()
        mWebView.loadUrl(url)
    }

    private fun getLocalUrl(): String {
        val url = mType.pattern
        var value = url.replace("[LOCALE]", ISOUtils.getLocaleString(context), false)
        if (!isLocalPathExists(context, value)) {
            value = url.replace("[LOCALE]", Locale.ENGLISH.toString(), false)
        }
        return value
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                mProgressBar.setVisible(true)
            }

            override fun onPageFinished(view: WebView, url: String) {
                mProgressBar.setVisible(false)
                super.onPageFinished(view, url)
            }


            // Returning true for every request keeps the WebView from navigating. Only http or
            // https URLs are opened elsewhere, other schemes are dropped, and any exception while
            // opening is ignored.
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                val url = request.url?.toString()
                try {
                    if (url?.matches("^https?://.*".toRegex()) == true) {
                        UrlUtil.openWebPage(request.url, context)
                    }
                } catch (e: Exception) {
                }

                return true
            }
        }
        mWebView.settings.javaScriptEnabled = true
        mWebView.isFocusable = true;

    }

    // Checks the asset exists by opening the path relative to the asset URL prefix
    private fun isLocalPathExists(context: Context?, filePath: String): Boolean {
        var stream: InputStream? = null
        context?.assets?.apply {
            try {
                stream = open(filePath.substring(ASSETS_PATH.length))
                stream?.close()
                return true
            } catch (e: IOException) {
            }
        }

        return false
    }

    private class Argument(
            var type: Int
    ) : FragmentArguments

    companion object {

        private const val TAG = "DocumentViewDialogFragment"

        private const val TYPE_ABOUT = 0

        private const val ASSETS_PATH = "file:///android_asset/"

        /**
         * Shows the dialog under TAG with the about document type.
         */
        fun showAbout(fm: FragmentManager) {
            DocumentViewDialogFragment().apply {
                arguments = Argument(TYPE_ABOUT).toBundle()
            }.show(fm, TAG)
        }

    }

    internal enum class LocalPattern(@param:StringRes val titleRes: Int, val pattern: String) {

        ABOUT(R.string.mobile_common__setting_about, "${ASSETS_PATH}data/[LOCALE]/about.html");

        companion object {

            /**
             * Every type code, known or not, maps to ABOUT.
             */
            fun fromType(type: Int) =
                    when (type) {
                        TYPE_ABOUT -> ABOUT
                        else -> ABOUT
                    }
        }
    }
}
