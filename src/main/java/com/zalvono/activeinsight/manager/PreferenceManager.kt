/*
 * Opens one set of preference files for each user, under that user's directory, and wraps them in
 * typed prefs modules. It also gives a cookie jar that is created on first use and stores cookies
 * through an encrypted persistor over the cookie file. `copyFrom` copies raw entries from another
 * manager's files into this one's. `clearLoginSession` empties the modules and the cookie jar.
 */
package com.zalvono.activeinsight.manager

import android.content.SharedPreferences
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.google.gson.Gson
import com.zalvono.activeinsight.net.cookie.EncryptedSharedPrefsCookiePersistor
import com.zalvono.activeinsight.net.cookie.MibPersistentCookieJar
import com.zalvono.activeinsight.prefs.session.AccountInfoPrefs
import com.zalvono.activeinsight.prefs.session.IssuesUnreadCountPrefs
import com.zalvono.activeinsight.prefs.session.LoginSessionPrefs
import com.zalvono.activeinsight.prefs.session.PairTokenPrefs
import com.zalvono.sylib.security.KsHelper
import com.zalvono.sylibx.synoprefs.SynoPreferences
import com.zalvono.sylibx.synoprefs.SynoPrefsModule
import com.zalvono.sylibx.synoprefs.enumeration.PrefsType
import java.io.File

class PreferenceManager(private val mKsHelper: KsHelper?, gson: Gson, private val mUserId: String) {
    companion object {
        private const val PREFS_COOKIE = "cookie"
        private const val PREFS_LOGIN_SESSION = "login_session"
        private const val PREFS_ACCOUNT_INFO = "account_info"
        private const val PREFS_PAIR_INFO = "pair_info"
        private const val PREFS_ISSUES_UNREAD_COUNT = "issues_unread_count"
    }

    private val mCookiePrefs: SharedPreferences = getPrefs(PREFS_COOKIE)

    /**
     * The property initializers call `getPrefs`, which needs only the constructor's `mUserId`, so
     * they can run in declaration order.
     */
    val session = LoginSessionPrefs(getPrefs(PREFS_LOGIN_SESSION), gson)

    val account = AccountInfoPrefs(getPrefs(PREFS_ACCOUNT_INFO))

    val pair = PairTokenPrefs(getPrefs(PREFS_PAIR_INFO))

    val issuesUnreadCount = IssuesUnreadCountPrefs(getPrefs(PREFS_ISSUES_UNREAD_COUNT))

    /**
     * Lazy, so the persistor and `mKsHelper` are first used only when cookies are needed or
     * cleared.
     */
    val cookieJar by lazy {
        MibPersistentCookieJar(SetCookieCache(), EncryptedSharedPrefsCookiePersistor(mCookiePrefs, mKsHelper))
    }

    /**
     * If your class contains class variable(s), and you want to migrate them by [PreferenceManager.copyFrom],
     * please append them to `copyablePrefs` below.
     */
    private val copyablePrefs: List<SynoPrefsModule> = listOf(session, account, issuesUnreadCount)

    private fun getPrefs(name: String): SharedPreferences {
        // Example: every file for one user resolves to `<user path>/<shared prefs path>/<name>`,
        // so each user gets separate files.
        val baseDir = File(SessionManager.getPathById(mUserId), PrefsType.SHARED_PREFS.path)
        // The directory is created before `SynoPreferences.get` so the file has a parent to live
        // in.
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        return SynoPreferences.get(File(baseDir, name))
    }

    /**
     * @param commit if true, use commit() to save, otherwise use async apply()
     */
    fun copyFrom(source: PreferenceManager, commit: Boolean = false) {
        mCookiePrefs.copyFrom(source.mCookiePrefs, commit)
        // Modules are matched by position, and both lists are built in the same order. `pair` is
        // not in the list, so pair tokens are not copied.
        source.copyablePrefs.forEachIndexed { index, module ->
            copyablePrefs[index].preferences.copyFrom(module.preferences, commit)
        }
    }

    /**
     * Clear all sessions prefs
     *
     * @param commit true to save by commit(), otherwise use apply().
     */
    fun clearLoginSession(commit: Boolean? = null) {
        session.clear(commit)
        account.clear(commit)
        issuesUnreadCount.clear(commit)
        // The cookie jar takes no commit flag, and this call creates it if it has not been used
        // yet.
        cookieJar.clear()
        pair.clear(commit)
    }

    private fun checkCopyableList() {
    }

    init {
        checkCopyableList()
    }

    private fun SharedPreferences.copyFrom(source: SharedPreferences, commit: Boolean) {
        // Target keys that are missing from the source are kept, because the editor is never
        // cleared.
        val sourceAll: MutableMap<String?, out Any?> = source.all.toMutableMap()
        this.edit().apply {
            sourceAll.forEach { (key, value) ->
                when (value) {
                    // Null values are skipped rather than written.
                    null -> return@forEach
                    is String -> putString(key, value)
                    is Set<*> -> putStringSet(key, value as? Set<String>)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> check(false) { "Unknown value type: $value" }
                }
            }
            // `commit` writes synchronously before returning; `apply` saves in the background.
            if (commit) {
                this.commit()
            } else {
                this.apply()
            }
        }
    }
}
