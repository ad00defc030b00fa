/*
 * Gson fills the nullable private fields from JSON, and the public getters return them without
 * nulls: a missing volume_status list gives an empty list, and a missing key, text or style gives
 * an empty string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class VolumeStatusListVo(
    @SerializedName(value = "volume_status")
    private val _status: List<VolumeStatusVo>?
) {
    val status: List<VolumeStatusVo>
        get() = _status?.filterNotNull() ?: emptyList()

    class VolumeStatusVo(
        @SerializedName(value = "key")
        private val _key: String?,
        @SerializedName(value = "text")
        private val _text: String?,
        @SerializedName(value = "style")
        private val _style: String?
    ) {
        val key: String
            get() = _key ?: ""

        val text: String
            get() = _text ?: ""

        val style: String
            get() = _style ?: ""
    }
}
