/*
 * Holds device checks: an exact model match against DEVICE_NEXUS_10, and a one-time notification
 * prompt shown only when the manufacturer string contains MANUFACTURER_VIVO. The prompt's shown
 * flag lives in a private shared preferences file, so the dialog appears at most once until that
 * data is cleared.
 */
package com.zalvono.sylib.utilities.util

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import com.zalvono.sylib.utilities.R
import com.zalvono.sylib.utilities.util.ktx.IntentUtil
import com.zalvono.sylib.utilities.util.ktx.SubstUtil

object SpecificDeviceUtil {

    private const val MANUFACTURER_VIVO = "vivo"
    const val PACKAGE_SYSTEM_UI = "com.android.systemui"
    const val ACTIVITY_VIVO_STATUSBAR_SETTING = "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity"
    private const val KEY_TURN_ON_NOTIFY_HAS_SHOWN = "vivo_turn_on_notify_shown"
    private const val PREFS_DEVICE_INFO = "specific_device_info"

    private const val DEVICE_NEXUS_10 = "Nexus 10"

    @JvmStatic
    fun isNexus10(): Boolean {
        return Build.MODEL == DEVICE_NEXUS_10
    }

    /**
     * Notify the user that need to turn on notification for the app on Vivo device
     */
    @JvmStatic
    @JvmOverloads
    fun checkVivoAndShowPushNotify(context: Context, appName: String = getAppLabel(context)) {
        val manufacturer = Build.MANUFACTURER
        // Matching ignores case, so any capitalization of the manufacturer string counts.
        if (manufacturer.contains(MANUFACTURER_VIVO, true)) {
            val prefsDeviceInfo = context.getSharedPreferences(PREFS_DEVICE_INFO, Context.MODE_PRIVATE)
            val notifyShown = prefsDeviceInfo.getBoolean(KEY_TURN_ON_NOTIFY_HAS_SHOWN, false)
            if (notifyShown.not()) {
                val vivoNotifySettingIntent = IntentUtil.notificationSettingVivoIntent(context)
                val message = SubstUtil.curlyBrackets(context, R.string.util_str_vivo_turn_on_notification, appName)
                // show() returns without waiting for the user, so the flag below is written as
                // soon as the dialog is displayed. When no settings intent is available, only a
                // single OK button is offered.
                AlertDialog.Builder(context)
                    .setMessage(message)
                    .apply {
                        if (vivoNotifySettingIntent != null) {
                            setPositiveButton(R.string.str_open_setting) { _, _ ->
                                context.startActivity(vivoNotifySettingIntent)
                            }
                            setNegativeButton(R.string.str_ok, null)
                        } else {
                            setPositiveButton(R.string.str_ok, null)
                        }
                    }
                    .show()
            }
            // This runs for every matching device, whether or not the dialog was shown this time,
            // so the flag is simply rewritten as true.
            prefsDeviceInfo.edit()
                .putBoolean(KEY_TURN_ON_NOTIFY_HAS_SHOWN, true)
                .apply()
        }
    }

    /**
     * Get the application label, or the package name if the label can't be loaded
     */
    private fun getAppLabel(context: Context) =
        try {
            // Any exception while loading the label falls back to the package name, so the default
            // appName argument always gets a string.
            context.applicationInfo.loadLabel(context.packageManager).toString()
        } catch (e: Exception) {
            context.packageName
        }
}
