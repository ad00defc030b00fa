/*
 * One boolean preference, default false, kept in the file "udc".
 */
package com.zalvono.activeinsight.prefs

import android.content.Context
import com.zalvono.activeinsight.prefs.base.SynoPrefs

class UDCPrefs(context: Context) : SynoPrefs(context) {
    var enable by booleanPref(false)
}
