/*
 * Saves OkHttp cookies in SharedPreferences, one entry per cookie, as Gson JSON. When a KsHelper
 * is given, each entry is encrypted on save and decrypted on load; otherwise plain JSON is stored.
 * A cookie whose key matches an existing entry overwrites it, and every write is made with a
 * blocking commit.
 */
package com.zalvono.activeinsight.net.cookie

import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zalvono.sylib.security.KsHelper
import java.util.Locale
import okhttp3.Cookie

class EncryptedSharedPrefsCookiePersistor(private val mPrefs: SharedPreferences, private val mKsHelper: KsHelper?) : CookiePersistor {
    private val mGson = Gson()

    override fun saveAll(cookies: Collection<Cookie>?) {
        if (cookies == null) return

        val editor = mPrefs.edit()
        for (cookie in cookies) {
            var item: String = mGson.toJson(cookie)
            // The cookie is serialized again and the encrypted form replaces the plain JSON.
            mKsHelper?.let { item = it.encryptAndEncode(mGson.toJson(cookie)) }
            editor.putString(getPrefsKey(cookie), item)
        }
        editor.commit()
    }

    override fun removeAll(cookies: Collection<Cookie>?) {
        if (cookies == null) return

        val editor = mPrefs.edit()
        for (cookie in cookies) {
            editor.remove(getPrefsKey(cookie))
        }
        editor.commit()
    }

    override fun clear() {
        val editor = mPrefs.edit()
        editor.clear()
        editor.commit()
    }

    /**
     * Reads every entry in the prefs file and silently skips non-string values, null decrypt
     * results and malformed JSON, so unreadable entries are dropped rather than failing the load.
     */
    override fun loadAll(): MutableList<Cookie> {
        val cookies = ArrayList<Cookie>(mPrefs.all.size)
        for ((_, v) in mPrefs.all) {
            val encodedCookie = v as? String ?: continue
            val cookieItem: String?
            cookieItem = if (mKsHelper != null) mKsHelper.decryptAsString(encodedCookie) else encodedCookie
            if (cookieItem != null) {
                try {
                    val cookie = mGson.fromJson(cookieItem, Cookie::class.java)
                    if (cookie != null) cookies.add(cookie)
                } catch (e: JsonSyntaxException) {
                }

            }
        }
        return cookies
    }

    companion object {
        const val SEPARATOR = "|"

        private fun getPrefsKey(cookie: Cookie): String {
            return String.format(Locale.ENGLISH, "%s://%s%s%s%s",
                    if (cookie.secure()) "https" else "http",
                    cookie.domain(),
                    cookie.path(),
                    SEPARATOR,
                    cookie.name())
        }
    }
}
