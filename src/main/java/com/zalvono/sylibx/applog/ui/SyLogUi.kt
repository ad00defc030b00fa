/*
 * Entry points for the log setting screen. It builds the launch intent with the info sections as a
 * serializable ArrayList extra. It also stores, in SyLog's preferences, whether the app shows that
 * screen.
 */
package com.zalvono.sylibx.applog.ui

import android.content.Context
import android.content.Intent
import com.zalvono.sylibx.applog.core.SyLog
import com.zalvono.sylibx.applog.ui.data.InfoSection

object SyLogUi {
    /**
     * Kept internal so SyLogSettingActivity reads the extra under the same key.
     */
    internal const val EXTRA_SECTIONS = "sections"
    private const val KEY_SETTING_ENABLED = "ui_setting_enabled"

    /** Opens the log setting screen, which lists the given sections under the logging switch. */
    @JvmStatic
    fun getLaunchSettingIntent(context: Context, vararg sections: InfoSection): Intent =
        Intent(context, SyLogSettingActivity::class.java).putExtra(EXTRA_SECTIONS, arrayListOf(*sections))

    /** Whether the app shows its entry to the log setting screen; kept in SyLog's preferences. */
    @JvmStatic
    fun isLogSettingEnabled(): Boolean = SyLog.preference.preferences.getBoolean(KEY_SETTING_ENABLED, false)

    @JvmStatic
    fun setSettingEnabled(enabled: Boolean) {
        // Defaults to false when never set, so the entry stays hidden until enabled.
        SyLog.preference.preferences.edit().putBoolean(KEY_SETTING_ENABLED, enabled).apply()
    }
}
