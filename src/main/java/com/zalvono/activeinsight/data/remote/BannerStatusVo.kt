/*
 * Holds the banner status from JSON: two integer times, a status string, and an optional
 * licensesRemovedAt that may be null.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName
import com.zalvono.activeinsight.data.local.BannerStatus

data class BannerStatusVo(
    @SerializedName("data_will_be_removed_at")
    val dataWillBeRemovedAt: Int,

    @SerializedName("grace_period_end_at")
    val gracePeriodEndAt: Int,

    @SerializedName("status")
    var status: String,

    @SerializedName("licenses_removed_at")
    val licensesRemovedAt: Int? = null
) {
    companion object {
        /**
         * This is one shared instance. Because status is a var, changing it changes what every
         * user of emptyStatus sees.
         */
        val emptyStatus = BannerStatusVo(
            dataWillBeRemovedAt = 0,
            gracePeriodEndAt = 0,
            status = BannerStatus.None.status
        )
    }
}
