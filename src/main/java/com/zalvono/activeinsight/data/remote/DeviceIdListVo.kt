/*
 * Wraps the list of device ids read from the device_ids key and exposes it without null entries
 * and never as a null list.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceIdListVo(
    @SerializedName("device_ids") private val _deviceIds: List<String?>?
) {
    val deviceIds: List<String>
        get() = _deviceIds?.filterNotNull() ?: emptyList()

    /**
     * Equality and hash use the filtered list, so a raw ["a", null] equals a raw ["a"].
     */
    override fun hashCode(): Int {
        return deviceIds.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val destinationIdList = other as? DeviceIdListVo ?: return false
        return deviceIds == destinationIdList.deviceIds
    }
}
