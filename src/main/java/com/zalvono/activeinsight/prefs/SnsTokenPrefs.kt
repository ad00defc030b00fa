/*
 * Holds four string preferences in the file "sns_token", the name SynoPrefs derives from this
 * class.
 */
package com.zalvono.activeinsight.prefs

import android.content.Context
import com.zalvono.activeinsight.prefs.base.SynoPrefs

class SnsTokenPrefs(context: Context) : SynoPrefs(context) {
    var fcmToken: String by stringPref()
    var xiaomiToken: String by stringPref()
    var getuiTokenId: String by stringPref()
    var uuid: String by stringPref()
}
