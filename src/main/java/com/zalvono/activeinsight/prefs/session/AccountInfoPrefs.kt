/*
 * Stores the signed-in account's profile and its delegation role as separate preference entries
 * and builds objects from them when read. update writes every profile field inside one
 * transaction. info builds a new AccountInfo from the stored values on each read, so it always
 * reflects the latest writes.
 */
package com.zalvono.activeinsight.prefs.session

import android.content.SharedPreferences
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.sylibx.synoprefs.SynoPrefsModule

class AccountInfoPrefs(override val preferences: SharedPreferences) : SynoPrefsModule() {
    val info: AccountInfo
        get() {
            return AccountInfo(
                _id = id,
                _name = name,
                _email = email,
                _country = country,
                _language = language,
                _timezone = timezone,
                _gdpr = gdpr
            )
        }
    private var id by stringPref()
    private var name by stringPref()
    private var email by stringPref()
    private var country by stringPref()
    private var language by stringPref()
    private var timezone by stringPref()
    private var gdpr by booleanPref()

    /**
     * The account's relation role; see RelationStatusVo.isManagee.
     */
    val delegationRole: RelationStatusVo
        get() = RelationStatusVo(role)
    private var role by stringPref()

    /**
     * Login state depends only on a non-empty stored email, so storing an empty email makes this
     * false.
     */
    val isLogin: Boolean
        get() = email.isNotEmpty()

    fun update(info: AccountInfo, commit: Boolean = false) = transaction(commit) {
        // All values are written in one transaction; a failure discards the pending changes
        id = info.id
        name = info.name
        email = info.email
        country = info.country
        language = info.language
        timezone = info.timezone
        gdpr = info.gdpr
    }

    /**
     * The role is written in its own transaction, separate from the profile fields.
     */
    fun updateDelegationRole(relation: RelationStatusVo, commit: Boolean = false) = transaction(commit) {
        // A null role is stored as an empty string.
        role = relation.role.orEmpty()
    }
}
