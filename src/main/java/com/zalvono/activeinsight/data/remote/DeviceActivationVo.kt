/*
 * Holds the activation state. A null value reads as false, and a null time reads as 0.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceActivationVo(
    @SerializedName("active") private val _active: Boolean? = false,
    @SerializedName("last_active_time") private val _lastActiveTimeSec: Long? = 0L
) {
    val active: Boolean get() = _active ?: false
    val lastActiveTimeSec: Long get() = _lastActiveTimeSec ?: 0L
}
