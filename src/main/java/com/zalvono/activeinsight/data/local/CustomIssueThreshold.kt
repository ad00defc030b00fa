package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.extensions.round
import kotlin.math.roundToInt

object CustomIssueThreshold {

    private const val SPACE_KB = 1024
    private const val SPACE_MB = 1024 * 1024
    private const val SEC_IN_HOUR = 60 * 60
    private const val MILL_SEC_IN_SEC = 1000
    private const val ONE_HUNDRED = 100

    fun calculateThresholdValue(
        unitKey: String,
        thresholdValue: String
    ): String {
        return if (thresholdValue.isEmpty()) {
            thresholdValue
        } else {
            when (unitKey) {
                // The value is multiplied by 100 before the round extension is applied, e.g.
                // "0.85" becomes 85.
                CustomIssueUnit.PERCENT.key -> {
                    (thresholdValue.toDouble() * ONE_HUNDRED).round(1).toString()
                }
                // The value is divided by 1048576, e.g. "2097152" becomes 2.
                CustomIssueUnit.MEGABYTE_PER_SEC.key -> {
                    (thresholdValue.toDouble() / SPACE_MB).round(1).toString()
                }
                CustomIssueUnit.KILOBYTE_PER_SEC.key -> {
                    (thresholdValue.toDouble() / SPACE_KB).round(1).toString()
                }
                // The value is divided by 1000, e.g. "2500" becomes 2.5 before rounding.
                CustomIssueUnit.MILL_SEC.key -> {
                    (thresholdValue.toDouble() / MILL_SEC_IN_SEC).round(1).toString()
                }
                // The value is divided by 3600, e.g. "7200" becomes 2.
                CustomIssueUnit.HOUR.key -> {
                    (thresholdValue.toDouble() / SEC_IN_HOUR).round(1).toString()
                }
                CustomIssueUnit.NONE.key,
                CustomIssueUnit.TEMPERATURE.key -> {
                    thresholdValue
                }
                CustomIssueUnit.INTEGER.key -> {
                    // roundToInt rounds halves upward, so "2.5" becomes "3".
                    thresholdValue.toDouble().roundToInt().toString()
                }
                else -> {
                    thresholdValue
                }
            }
        }
    }
}
