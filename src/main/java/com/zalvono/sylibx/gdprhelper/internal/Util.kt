/*
 * Gives the app a display name, and never lets a failure to load the label reach the caller.
 */
package com.zalvono.sylibx.gdprhelper.internal

import android.content.Context

internal object Util {
    /** The application label, or the package name if the label can't be loaded. */
    fun getAppLabel(context: Context): String =
        try {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            // Any exception while loading the label lands here, not only a missing resource.
            context.packageName
        }
}
