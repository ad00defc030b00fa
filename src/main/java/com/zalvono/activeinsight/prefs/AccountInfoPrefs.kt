package com.zalvono.activeinsight.prefs

import android.content.Context
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.prefs.base.SynoPrefs

class AccountInfoPrefs(context: Context) : SynoPrefs(context) {
    /**
     * Rebuilt from stored preferences on every read; changes go through update().
     */
    val info: AccountInfo
        get() {
            return AccountInfo(
                _name = name,
                _email = email,
                _country = country,
                _language = language,
                _timezone = timezone,
                _gdpr = gdpr
            )
        }
    private var name by stringPref()
    private var email by stringPref()
    private var country by stringPref()
    private var language by stringPref()
    private var timezone by stringPref()
    private var gdpr by booleanPref()

    /**
     * Login state depends only on a non-empty stored email.
     */
    fun isLogin(): Boolean = email.isNotEmpty()

    fun update(info: AccountInfo) {
        // All values are written in one bulk edit; a failure discards the pending changes
        beginBulkEdit()
        try {
            name = info.name
            email = info.email
            country = info.country
            language = info.language
            timezone = info.timezone
            gdpr = info.gdpr
        } catch (e: Exception) {
            cancelBulkEdit()
            throw e
        }
        // Reached only if every field was assigned without throwing.
        commitBulkEdit()
    }
}
