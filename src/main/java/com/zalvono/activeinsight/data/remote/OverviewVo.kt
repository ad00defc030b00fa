package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * @property _serverCount       Numbers of managed host under current user.
 * @property _criticalCount     Numbers of host in current user that have critical issue(s).
 * @property _warningCount      Numbers of host in current user that have warning issue(s).
 * @property _noLicensedHosts      Numbers of server count which has no license.
 * @property _bannerStatus      Banner status of overview page.
 */
data class OverviewVo(
        @SerializedName("server_totals") private val _serverCount: Int?,
        @SerializedName("abnormality_critical") private val _criticalCount: Int?,
        @SerializedName("abnormality_warning") private val _warningCount: Int?,
        @SerializedName("no_licensed_hosts") private val _noLicensedHosts: Int?,
        @SerializedName("banner_status") private val _bannerStatus: BannerStatusVo?
) {
    /**
     * Each count reads as 0 when its key is missing or null, so a partial response shows zero
     * hosts.
     */
    val serverCount: Int
        get() = _serverCount ?: 0

    val criticalCount: Int
        get() = _criticalCount ?: 0

    val warningCount: Int
        get() = _warningCount ?: 0

    val noLicensedHosts: Int
        get() = _noLicensedHosts ?: 0

    /**
     * Never null; falls back to BannerStatusVo.emptyStatus when the key is missing.
     */
    val bannerStatus: BannerStatusVo
        get() = _bannerStatus ?: BannerStatusVo.emptyStatus
}
