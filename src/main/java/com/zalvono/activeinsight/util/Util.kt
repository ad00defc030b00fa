/*
 * Gathers device and installed-package facts, and also holds a process-wide login flag and a
 * random fingerprint generator. Device naming tries the user-set device name first, then Build
 * fields, and ends in a fixed fallback string. Package queries go through PackageManager, and a
 * missing package becomes null or the text "Not installed".
 */
package com.zalvono.activeinsight.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

object Util {
    /**
     * The flag lives in an AtomicBoolean, so reads and updates from different threads see a
     * consistent value.
     */
    var isJustLogin: AtomicBoolean = AtomicBoolean(false)

    /**
     * Returns a new random version-4 UUID on every call, so two calls never share a fingerprint.
     */
    fun createFingerprint(): String = UUID.randomUUID().toString()

    fun getDeviceName(context: Context): String {
        @SuppressLint("HardwareIds")
        val bluetoothName = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME)
        // DEVICE_NAME may be unset, in which case Build.MODEL is used. An empty result then
        // becomes "Unknown".
        val androidName = bluetoothName ?: Build.MODEL

        return if (TextUtils.isEmpty(androidName)) {
            "Unknown"
        } else {
            androidName
        }
    }

    /**
     * Return mobile model name
     */
    fun getModelName(): String {
        // Joins manufacturer and product with one space and skips whichever is empty. For example,
        // "maker" and "phone" give "maker phone". If both are empty, it falls back to MODEL and
        // then to "Android".
        var mobileModelName = if (!TextUtils.isEmpty(Build.MANUFACTURER)) Build.MANUFACTURER else ""

        if (!TextUtils.isEmpty(Build.PRODUCT)) {
            if (!TextUtils.isEmpty(mobileModelName)) {
                mobileModelName += " "
            }

            mobileModelName += Build.PRODUCT
        }

        return if (TextUtils.isEmpty(mobileModelName)) {
            return if (TextUtils.isEmpty(Build.MODEL)) "Android" else Build.MODEL
        } else {
            mobileModelName
        }
    }

    fun hasPackageInstalled(context: Context, packages: List<String>): Set<String> {
        val applicationList = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
        val packageList = ArrayList<String>(applicationList.size)
        for (appInfo in applicationList) {
            packageList.add(appInfo.packageName)
        }
        // Keeps only the requested names that are installed, in the order of packages, and
        // collapses duplicates because the result is a set.
        return packages intersect packageList
    }

    fun getWebViewVersion(context: Context): String = getPackageVersion(context, "com.google.android.webview")

    fun getPackageInfo(context: Context, pkgName: String): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(pkgName, 0)
        } catch (exception: PackageManager.NameNotFoundException) {
            null
        }

    fun getPackageVersion(context: Context, pkgName: String): String {
        val packageInfo = getPackageInfo(context, pkgName)

        return if (packageInfo == null) {
            "Not installed"
        } else {
            // longVersionCode exists only from API 28, so earlier versions read the int
            // versionCode. The output looks like "1.2 [34]".
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("deprecation")
                packageInfo.versionCode.toLong()
            }
            packageInfo.versionName + " [" + versionCode + "]"
        }
    }
}
