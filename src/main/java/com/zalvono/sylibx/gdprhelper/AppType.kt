/*
 * A factory fixes the region, and chained calls set the UDC and push flags on the same instance.
 * assertValid rejects bad combinations. The button layout and the negative label follow from the
 * region and the UDC flag.
 */
package com.zalvono.sylibx.gdprhelper

import androidx.annotation.StringRes

/**
 * What the consent dialog offers: the region (global or China), whether usage data collection
 * (UDC) can be agreed to, and whether the app uses a push service. Built as
 * `AppType.global().udc(true).pushService(true)`.
 */
class AppType private constructor(private val region: String) {
    private var udc = false
    private var pushService = false

    val isGlobal get() = region == GLOBAL
    val isChina get() = region == CHINA

    // Global apps with UDC offer agree and skip; China apps offer agree and decline.
    val isMultiButton get() = isChina || hasUdc()
    /**
     * Only a global app without UDC gets a single button.
     */
    val isSingleButton get() = !isMultiButton

    @get:StringRes
    val negativeButtonStringId: Int
        get() = if (isChina) R.string.lib_gdpr_tos_btn_disagree else R.string.lib_gdpr_tos_btn_skip

    /**
     * apply returns this same instance, so calls chain and change it in place.
     */
    fun udc(enable: Boolean) = apply { udc = enable }

    fun pushService(enable: Boolean) = apply { pushService = enable }

    fun hasUdc() = udc

    fun hasPushService() = pushService

    /** UDC goes through Firebase, which China builds do not ship. */
    fun assertValid() {
        check(isGlobal || isChina) { "Unknown region $region" }
        // E.g. AppType.china().udc(true).assertValid() throws IllegalStateException.
        check(!(isChina && udc)) { "UDC is not available for China app type" }
    }

    companion object {
        private const val GLOBAL = "global"
        private const val CHINA = "china"

        @JvmStatic
        fun global() = AppType(GLOBAL)

        @JvmStatic
        fun china() = AppType(CHINA)
    }
}
