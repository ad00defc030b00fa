/*
 * Request body naming the devices and the info categories to fetch.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName
import com.zalvono.activeinsight.util.ApiConst

/**
 * By default all three license types NONE, FREE and PREMIUM are sent.
 */
class DevicesRequest(
        @SerializedName("device_ids") val deviceIds: List<String>? = null,
        val infos: List<ApiConst.DeviceInfos>? = null,
        @SerializedName("license_types") val licenseTypes: List<ApiConst.LicenseTypes>? = listOf(ApiConst.LicenseTypes.NONE, ApiConst.LicenseTypes.FREE, ApiConst.LicenseTypes.PREMIUM))
