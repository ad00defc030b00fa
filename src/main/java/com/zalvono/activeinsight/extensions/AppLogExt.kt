/*
 * Builds diagnostic info sections and opens the log screen with them. Both launch paths call
 * generateAppLogSections on a Context, spread the list into SyLogUi.getLaunchSettingIntent and
 * start that intent. One section holds the app version. The other holds the WebView version and
 * the state of two browser packages: version, whether the package is the default handler for web
 * links, and whether it is enabled.
 */
package com.zalvono.activeinsight.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.util.PackageUtil
import com.zalvono.activeinsight.util.Util
import com.zalvono.sylibx.applog.ui.SyLogUi
import com.zalvono.sylibx.applog.ui.data.InfoItem
import com.zalvono.sylibx.applog.ui.data.InfoSection

fun Activity.launchAppLogActivity() {
    // Spread needs an array, so the list is converted before the vararg call.
    val sections = generateAppLogSections().toTypedArray()
    startActivity(SyLogUi.getLaunchSettingIntent(this, *sections))
}

fun Fragment.launchAppLogActivity() {
    // A detached fragment has no context, so the call quietly does nothing.
    val context = context ?: return
    val sections = context.generateAppLogSections().toTypedArray()
    startActivity(SyLogUi.getLaunchSettingIntent(context, *sections))
}

fun Context.generateAppLogSections(): List<InfoSection> {
    val infoList: MutableList<InfoSection> = ArrayList()
    // Each InfoItem receives its owning section as the apply receiver, so items must be built
    // inside the section's apply block.
    val softwareInfoSection = InfoSection(getString(R.string.software_information)).apply {
        add(
            InfoItem(
                getString(R.string.mobile_common__setting_version),
                getVersionName(),
                this
            )
        )
    }
    infoList.add(softwareInfoSection)

    // Inside apply, this refers to the section, so the Context is reached through the labelled
    // receiver.
    val deviceInfoSection = InfoSection("Device information").apply {
        add(InfoItem("WebView", Util.getWebViewVersion(this@generateAppLogSections), this))
        add(
            InfoItem(
                "Chrome",
                composeAppVersionInfo(
                    this@generateAppLogSections,
                    "com.android.chrome"
                ),
                this
            )
        )
        add(
            InfoItem(
                "Firefox",
                composeAppVersionInfo(
                    this@generateAppLogSections,
                    "org.mozilla.firefox"
                ),
                this
            )
        )
    }
    infoList.add(deviceInfoSection)
    return infoList
}

/**
 * The concatenation turns whatever PackageUtil.getVersionName returns into a String.
 */
fun Context.getVersionName(): String = PackageUtil.getVersionName(this) + ""

@Suppress("SameParameterValue")
private fun composeAppVersionInfo(context: Context, pkgName: String): String {
    // The marker is added only when the package exactly matches the resolved default for web
    // links.
    val defaultText = if (getDefaultBrowser(context) == pkgName) " - Default" else ""
    // A null here means the package info could not be read, for example when the package is not
    // installed, and that yields the Unknown marker. As an example, a disabled default browser
    // gives its version followed by " - Default <Disabled>".
    val enabledText = when (Util.getPackageInfo(context, pkgName)?.applicationInfo?.enabled) {
        true -> ""
        false -> " <Disabled>"
        else -> " <Unknown>"
    }
    return Util.getPackageVersion(context, pkgName) + defaultText + enabledText
}

/**
 * Resolves a plain web VIEW intent to find which package opens links, and returns an empty string
 * when nothing resolves.
 */
private fun getDefaultBrowser(context: Context): String {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/"))
    val activity = intent.resolveActivity(context.packageManager)
    return activity?.packageName ?: ""
}
