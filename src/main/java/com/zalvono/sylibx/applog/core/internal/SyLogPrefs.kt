/*
 * Keeps the logging switch in its own private preferences file, read through a SynoPrefsModule
 * delegated property.
 */
package com.zalvono.sylibx.applog.core.internal

import android.content.Context
import android.content.SharedPreferences
import com.zalvono.sylibx.synoprefs.SynoPrefsModule

/**
 * The internal constructor means only this module creates it.
 */
class SyLogPrefs internal constructor(context: Context) : SynoPrefsModule() {
    override val preferences: SharedPreferences =
        context.getSharedPreferences("sylibx_applog", Context.MODE_PRIVATE)

    /** Logging is off until turned on, e.g. from the log setting screen. */
    var enabled by booleanPref(false)
}
