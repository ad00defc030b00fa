/*
 * Starts Crashlytics through Fabric with core reporting switched off unless the stored udc setting
 * is enabled. Non-fatal reports are then sent with tag and msg custom keys.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import io.fabric.sdk.android.Fabric

/**
 * Log crash report
 */
object CrashLyticsUtil {
    fun init(context: Context) {
        val udc = PreferenceHelper(context).udcSetting
        val core = CrashlyticsCore.Builder().disabled(!udc.enable).build()
        Fabric.with(context, Crashlytics.Builder().core(core).build())
    }

    fun logException(tag: String, msg: String, tr: Throwable? = null) {
        try {
            Crashlytics.setString("tag", tag)
            Crashlytics.setString("msg", msg)
            if (tr == null) {
                // With no throwable, a private NullException is logged so the tag and msg keys
                // still reach a report.
                Crashlytics.logException(NullException())
            } else {
                Crashlytics.setString("throwable", tr.toString())
                Crashlytics.logException(tr)
            }
        } catch (ignore: Exception) {
        }
    }

    private class NullException : Exception()
}
