package com.zalvono.activeinsight.prefs

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.zalvono.activeinsight.prefs.base.SynoPrefs

class LoginSessionPrefs(context: Context, override val mGson: Gson) : SynoPrefs(context) {
    var oAuthUri: Uri?
        get() {
            // An unset or unparsable value yields null instead of an exception.
            return try {
                Uri.parse(authUrl)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // Assigning null clears the stored string.
            authUrl = value?.toString()
        }
    /** Internal storage name --- authUrl */
    private var authUrl: String? by nullableStringPref()
    var fingerprint: String by stringPref()
    var xCsrfToken: String by stringPref()
}
