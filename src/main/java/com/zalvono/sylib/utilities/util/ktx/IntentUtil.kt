/*
 * Builds an explicit intent for a system UI settings activity. It returns the intent only when the
 * package manager can resolve it.
 */
package com.zalvono.sylib.utilities.util.ktx

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zalvono.sylib.utilities.util.SpecificDeviceUtil

object IntentUtil {

    /**
     * The vivo status bar notification setting screen, or null when the device has none.
     */
    @JvmStatic
    fun notificationSettingVivoIntent(context: Context): Intent? {
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        val intent = Intent().setComponent(
            ComponentName(SpecificDeviceUtil.PACKAGE_SYSTEM_UI, SpecificDeviceUtil.ACTIVITY_VIVO_STATUSBAR_SETTING)
        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return if (intent.resolveActivity(context.packageManager) != null) intent else null
    }
}
