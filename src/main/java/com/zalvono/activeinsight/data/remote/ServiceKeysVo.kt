/*
 * Parsed list of services, each an id paired with text, where a missing id or text reads as an
 * empty string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * @property services List of [ServiceKeyVo]
 */
class ServiceKeysVo(
    @SerializedName("services") private val _services: List<ServiceKeyVo>?
) {
    /**
     * Null entries are dropped and a missing list reads as empty.
     */
    val services: List<ServiceKeyVo>
        get() = _services?.filterNotNull() ?: listOf()

    class ServiceKeyVo(
        @SerializedName("id") private val _id: String?,
        @SerializedName("text") private val _text: String?
    ) {
        val id: String
            get() = _id ?: ""

        val text: String
            get() = _text ?: ""
    }
}
