/*
 * Builds a version label from the app's package info, returning an empty string when the package
 * cannot be found.
 */
package com.zalvono.activeinsight.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object PackageUtil {

    fun getVersionName(context: Context): String {
        try {
            val cn = ComponentName(context, context.javaClass)
            val packageInfo = context.packageManager.getPackageInfo(cn.packageName, 0)
            // %03d pads the code to three digits: versionName 2.1 and code 7 give 2.1-007.
            return String.format("%s-%03d", packageInfo.versionName, packageInfo.versionCode)
        } catch (e: PackageManager.NameNotFoundException) {
            return ""
        }
    }
}
