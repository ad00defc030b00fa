/*
 * Singleton holder of the SNS token and UDC preference stores, both built from one Context. clear
 * resets only the token store.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import com.zalvono.activeinsight.prefs.SnsTokenPrefs
import com.zalvono.activeinsight.prefs.UDCPrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GeneralPrefs @Inject constructor(
    context: Context
) {

    val snsToken = SnsTokenPrefs(context)
    val udcSetting = UDCPrefs(context)

    fun clear() {
        snsToken.clear()
    }
}
