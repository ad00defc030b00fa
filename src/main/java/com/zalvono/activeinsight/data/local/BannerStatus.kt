/*
 * Maps a status string to the title text, body text and colours of a banner. Each constant pairs
 * one status string with string and colour resources. valueOfStatus turns a received string into
 * its constant and falls back to Unknown for any string it does not recognise.
 */
package com.zalvono.activeinsight.data.local

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalvono.activeinsight.R

/**
 * Both colours default to R.color.AC220. None keeps both defaults, and Uploading is the only
 * constant that sets its own text colour.
 */
enum class BannerStatus(
    val status: String,
    @StringRes val titleResId: Int,
    @StringRes val strResId: Int,
    @ColorRes val textColor: Int = R.color.AC220,
    @ColorRes val bgColor: Int = R.color.AC220
) {
    /**
     * Serves both the literal status unknown and the fallback for unmatched strings, so its
     * update-the-app message covers any status this enum does not list.
     */
    Unknown(
        status = "unknown",
        titleResId = R.string.mobile_common__msg_update_app_required,
        strResId = R.string.mobile_common__msg_update_app_required,
        bgColor = R.color.colorBannerExpired
    ),
    None(
        status = "none",
        titleResId = R.string.error,
        strResId = R.string.error
    ),
    /**
     * The three transition constants share the beta-service-end title and the warning background,
     * while the grace constants below use the service-expired title and the expired background.
     */
    TransitionNotAuto(
        status = "transition_in_grace_period_will_not_auto_assign_licenses",
        titleResId = R.string.mobile_common__beta_service_end_banner,
        strResId = R.string.mobile_common__transition_in_grace_period_will_not_auto_assign_licenses,
        bgColor = R.color.colorBannerWarning
    ),
    TransitionAuto(
        status = "transition_in_grace_period_will_auto_assign_licenses",
        titleResId = R.string.mobile_common__beta_service_end_banner,
        strResId = R.string.mobile_common__transition_in_grace_period_will_auto_assign_licenses,
        bgColor = R.color.colorBannerWarning
    ),
    TransitionNotAutoAfterGrace(
        status = "transition_after_grace_period_licenses_not_auto_assigned",
        titleResId = R.string.mobile_common__beta_service_end_banner,
        strResId = R.string.mobile_common__transition_after_grace_period_licenses_not_auto_assigned,
        bgColor = R.color.colorBannerWarning
    ),
    GraceNotAuto(
        status = "in_grace_period_will_not_auto_assign_licenses",
        titleResId = R.string.mobile_common__service_expired_banner,
        strResId = R.string.mobile_common__in_grace_period_will_not_auto_assign_licenses,
        bgColor = R.color.colorBannerExpired
    ),
    GraceAuto(
        status = "in_grace_period_will_auto_assign_licenses",
        titleResId = R.string.mobile_common__service_expired_banner,
        strResId = R.string.mobile_common__in_grace_period_will_auto_assign_licenses,
        bgColor = R.color.colorBannerExpired
    ),
    GraceNotAutoAfterGrace(
        status = "after_grace_period_licenses_not_auto_assigned",
        titleResId = R.string.mobile_common__service_expired_banner,
        strResId = R.string.mobile_common__after_grace_period_licenses_not_auto_assigned,
        bgColor = R.color.colorBannerExpired
    ),
    GracePeriodPhase1(
        status = "in_grace_period_phase_1",
        titleResId = R.string.mobile_common__service_expired_banner,
        strResId = R.string.mobile_common__in_grace_period_phase_1,
        bgColor = R.color.colorBannerExpired
    ),
    GracePeriodPhase2(
        status = "in_grace_period_phase_2",
        titleResId = R.string.mobile_common__service_expired_banner,
        strResId = R.string.mobile_common__in_grace_period_phase_2,
        bgColor = R.color.colorBannerExpired
    ),
    Uploading(
        status = "uploading",
        titleResId = R.string.mobile_common__uploading_data_banner,
        strResId = R.string.mobile_common__uploading_data_desc,
        textColor = R.color.AC4,
        bgColor = R.color.item_press_bg
    );

    companion object {
        /**
         * Runs a linear, case-sensitive exact match over all constants; the status strings are
         * distinct, so at most one matches. For example, "uploading" gives Uploading, while
         * "Uploading" or an empty string falls through to Unknown.
         */
        fun valueOfStatus(status: String): BannerStatus {
            for (bannerType in BannerStatus.values()) {
                if (bannerType.status == status) {
                    return bannerType
                }
            }
            return Unknown
        }
    }
}
