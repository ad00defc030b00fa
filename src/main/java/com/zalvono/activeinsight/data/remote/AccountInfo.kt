/*
 * Gson fills the nullable private fields from account JSON. The public properties read them back
 * as non-null values, with "" or false whenever a field is null. The setters write straight
 * through to the same fields.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @SerializedName("id") private var _id: String? = "",
    @SerializedName("name") private var _name: String? = "",
    @SerializedName("email") private var _email: String? = "",
    @SerializedName("country") private var _country: String? = "",
    @SerializedName("language") private var _language: String? = "",
    @SerializedName("timezone") private var _timezone: String? = "",
    @SerializedName("gdpr") private var _gdpr: Boolean? = false,
) {
    /**
     * The getter falls back to "" whenever _id is null, for example after a JSON null.
     */
    var id: String
        get() = _id ?: ""
        set(value) { _id = value }

    var name: String
        get() = _name ?: ""
        set(value) { _name = value }

    var email: String
        get() = _email ?: ""
        set(value) { _email = value }

    var country: String
        get() = _country ?: ""
        set(value) { _country = value }

    var language: String
        get() = _language ?: ""
        set(value) { _language = value }

    var timezone: String
        get() = _timezone ?: ""
        set(value) { _timezone = value }

    var gdpr: Boolean
        get() = _gdpr ?: false
        set(value) { _gdpr = value }

    /**
     * This is true only when both email and name are non-empty. A null field counts as empty
     * through the getters.
     */
    val hasInfo: Boolean get() = email.isNotEmpty() && name.isNotEmpty()
}
