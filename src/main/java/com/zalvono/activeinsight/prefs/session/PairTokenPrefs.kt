/*
 * Holds one account's pairing id, token and last check time as SynoPrefsModule delegated
 * properties, stored in the given SharedPreferences.
 */
package com.zalvono.activeinsight.prefs.session

import android.content.SharedPreferences
import com.zalvono.sylibx.synoprefs.SynoPrefsModule

/**
 * The push pairing of one account: 0 and "" mean not paired.
 */
class PairTokenPrefs(override val preferences: SharedPreferences) : SynoPrefsModule() {
    var targetId: Int by intPref()
    var authToken: String by stringPref()
    var lastCheckPairTime: Long by longPref()
}
