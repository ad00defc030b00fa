/*
 * Maps one device of the search response from JSON and leaves every absent section null. deviceId,
 * mode and basic are read through getters, so a missing or JSON-null value comes back as an empty
 * string, "initializing" or a new DeviceBasicVo. profile is the only section declared var, so
 * callers may replace it after parsing.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * One device of the device search. Only the parts asked for in the request's infos are present.
 */
data class DeviceVo(
    @SerializedName("device_id") private val _deviceId: String?,
    @SerializedName("mode") private val _mode: String? = "initializing",
    @SerializedName("basic") private val _basic: DeviceBasicVo? = null,
    @SerializedName("profile") var profile: DeviceProfileVo? = null,
    @SerializedName("activation") val activation: DeviceActivationVo? = null,
    @SerializedName("license") val license: LicenseVo? = null,
    @SerializedName("issue") val issue: DeviceIssueVo? = null,
    @SerializedName("storage") val storage: DeviceStorageVo? = null,
    @SerializedName("service") val service: List<DeviceServiceVo>? = null,
    @SerializedName("metrics") val metrics: DeviceMetricsVo? = null,
    @SerializedName("network") val network: List<DeviceNetworkVo>? = null
) {
    val deviceId: String get() = _deviceId ?: ""
    val mode: String get() = _mode ?: "initializing"
    /**
     * When basic is absent, every read builds a new DeviceBasicVo, so two reads are equal in
     * content but are not the same instance.
     */
    val basic: DeviceBasicVo get() = _basic ?: DeviceBasicVo()
}
