/*
 * Stores the login session's OAuth URI, device fingerprint and CSRF token in preferences.
 * AiInterceptor reads the last two to add request headers.
 */
package com.zalvono.activeinsight.prefs.session

import android.content.SharedPreferences
import android.net.Uri
import com.google.gson.Gson
import com.zalvono.sylibx.synoprefs.SynoPrefsModule

class LoginSessionPrefs(override val preferences: SharedPreferences, override val mGson: Gson) : SynoPrefsModule() {
    var oAuthUri: Uri?
        get() {
            return try {
                // Any exception from parsing the stored string is caught and reported as null.
                Uri.parse(authUrl)
            } catch (e: Exception) {
                null
            }
        }
        set(value) {
            // Assigning null stores null, which clears the saved URL.
            authUrl = value?.toString()
        }
    /** Internal storage name --- authUrl */
    private var authUrl: String? by gsonNullablePref()
    var fingerprint: String by stringPref()
    var xCsrfToken: String by stringPref()
}
