/*
 * Holds a profile's id and name, both required constructor arguments, with null read as an empty
 * string.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceProfileVo(
    @SerializedName("id") private val _id: String?,
    @SerializedName("name") private val _name: String?
) {
    val id: String
        get() = _id ?: ""

    val name: String
        get() = _name ?: ""
}
