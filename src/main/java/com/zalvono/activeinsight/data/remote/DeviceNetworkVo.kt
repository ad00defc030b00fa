/*
 * Holds one network entry's id and its IPv4 and IPv6 addresses, with null read as an empty string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceNetworkVo(
    @SerializedName("id") private val _id: String?,
    @SerializedName("v4ip") private val _v4ip: String? = "",
    @SerializedName("v6ip") private val _v6ip: String? = ""
) {
    /**
     * Unlike the addresses, _id has no default, so it must be passed in.
     */
    val id: String
        get() = _id ?: ""

    val v4ip: String
        get() = _v4ip ?: ""

    val v6ip: String
        get() = _v6ip ?: ""
}
