/*
 * Maps one service entry of a device from JSON. The getters turn a missing or JSON-null id or type
 * into an empty string and enabled into false, so callers never handle null.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * type is one of the ApiConst.SERVICE_TYPE_* values.
 */
data class DeviceServiceVo(
    @SerializedName("id") private val _id: String?,
    @SerializedName("type") private val _type: String? = "",
    @SerializedName("enabled") private val _enabled: Boolean? = false
) {
    val id: String get() = _id ?: ""
    val type: String get() = _type ?: ""
    val enabled: Boolean get() = _enabled ?: false
}
