/*
 * Parsed license; a null JSON type reads back as an empty string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class LicenseVo(
    @SerializedName("type") private val _type: String? = ""
) {
    val type: String
        get() = _type ?: ""
}
