/*
 * Acts as an AppAuth browser matcher that accepts only custom-tab browsers from four fixed
 * packages. A browser also needs an activity in that package that resolves a VIEW intent for a
 * test https URL, and that activity must be enabled and exported.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.openid.appauth.browser.BrowserDescriptor
import net.openid.appauth.browser.BrowserMatcher

class CustomTabBrowserMatcher(private val context: Context) : BrowserMatcher {
    override fun matches(descriptor: BrowserDescriptor): Boolean {
        if (!descriptor.useCustomTab) {
            return false
        }
        when (descriptor.packageName) {
            PACKAGE_NAME_BRAVE, "com.android.chrome", "com.sec.android.app.sbrowser", "org.mozilla.firefox" -> {
                // This changes the one shared lazy intent, so resolving only looks inside the
                // descriptor's package.
                browserIntent.setPackage(descriptor.packageName)
                // This returns null when the package is not installed or has no activity for the
                // intent.
                val info = context.packageManager.resolveActivity(browserIntent, 0)
                return info != null && info!!.activityInfo != null
                        && info!!.activityInfo.enabled
                        && info!!.activityInfo.exported
            }
            else -> return false
        }
    }

    /**
     * @return An instance of an [Intent] that can check if the
     * application installed on the system handles proper URL matching
     */
    private val browserIntent: Intent by lazy {
        // The intent is built once, on first use, and reused for every later call.
        Intent(Intent.ACTION_VIEW, Uri.parse(URL_FOR_TEST))
    }

    companion object {
        private val PACKAGE_NAME_BRAVE = "com.brave.browser"
        private val PACKAGE_NAME_EDGE = "com.microsoft.emmx"
        private val PACKAGE_NAME_UC_BROWSER = "com.UCMobile.intl"
        private val PACKAGE_NAME_OPERA = "com.opera.browser"
        private val PACKAGE_NAME_OPERA_MINI = "com.opera.mini.native"

        private val URL_FOR_TEST = "https://www.vendor.example"
    }
}
