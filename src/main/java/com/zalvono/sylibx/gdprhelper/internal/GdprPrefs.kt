/*
 * Keeps the consent state in a private preferences file as SynoPrefsModule delegated properties.
 * The AppType is null until init stores it.
 */
package com.zalvono.sylibx.gdprhelper.internal

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.zalvono.sylibx.gdprhelper.AppType
import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class GdprPrefs(context: Context) : SynoPrefsModule() {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("sylibx_gdpr_helper", Context.MODE_PRIVATE)

    /** Privacy statement version agreed to; 0 when never agreed. */
    var agreedPrivacyVersion by intPref(0)
    var agreeFirebase by booleanPref(false)
    /**
     * -1 marks no recorded version. currentAppVersion also yields -1 when the lookup fails, so a
     * failed lookup with nothing recorded reads as not updated.
     */
    var appVersion by longPref(-1L)
    var appType by gsonNullablePref<AppType>()

    fun updateAppVersion(context: Context) {
        appVersion = currentAppVersion(context)
    }

    fun currentAppVersion(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // longVersionCode exists from API 28; older devices widen the int versionCode.
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    } catch (e: Exception) {
        -1L
    }
}
