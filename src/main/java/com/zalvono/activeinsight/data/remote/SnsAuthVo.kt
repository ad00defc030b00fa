/*
 * Parsed auth token and auth id; either one reads as an empty string when the JSON leaves it null
 * or absent.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class SnsAuthVo(
        @SerializedName("auth_token") private val _authToken: String?,
        @SerializedName("auth_id") private val _authId: String?
) {
    val authToken: String
        get() = _authToken ?: ""

    val authId: String
        get() = _authId ?: ""
}
