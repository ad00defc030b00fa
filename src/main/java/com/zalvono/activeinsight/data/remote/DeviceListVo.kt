/*
 * Reads the devices array and exposes it as a non-null list with null entries dropped.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceListVo(
    @SerializedName("devices") private val _devices: List<DeviceVo?>?
) {
    val devices: List<DeviceVo>
        get() = _devices?.filterNotNull() ?: emptyList()
}
