/*
 * Parsed list of string entries, each tagged with language, section and key plus its value; any
 * null field reads as an empty string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * @property strings List of [StringVo]
 */
class StringListVo(
    @SerializedName("strings") private val _strings: List<StringVo>?
) {
    /**
     * Null entries are dropped and a missing list reads as empty, so callers never see null here.
     */
    val strings: List<StringVo>
        get() = _strings?.filterNotNull() ?: listOf()

    class StringVo(
        @SerializedName("language") private val _language: String?,
        @SerializedName("section") private val _section: String?,
        @SerializedName("key") private val _key: String?,
        @SerializedName("value") private val _value: String?
    ) {
        val language: String
            get() = _language ?: ""

        val section: String
            get() = _section ?: ""

        val key: String
            get() = _key ?: ""

        val value: String
            get() = _value ?: ""
    }
}
