/*
 * Maps custom-issue unit keys to display labels. Percent and temperature use fixed symbols, while
 * rate and time units are built from string resources through ResHelper.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.util.ResHelper

/**
 * value is read only for PERCENT, NONE, TEMPERATURE and INTEGER; the empty values of the other
 * entries are never used.
 */
enum class CustomIssueUnit(val key: String, val value: String) {
    PERCENT("%", "%"),
    NONE("none", ""),
    TEMPERATURE("°C", "°C"),
    MEGABYTE_PER_SEC("MB/s", ""),
    KILOBYTE_PER_SEC("KB/s", ""),
    MILL_SEC("ms", ""),
    HOUR("hr", ""),
    INTEGER("integer", "");

    companion object {
        fun getUnitValue(key: String): String {
            return when (key) {
                PERCENT.key -> PERCENT.value
                NONE.key -> NONE.value
                TEMPERATURE.key -> TEMPERATURE.value
                // The rate label joins the size label and the seconds label with "/".
                MEGABYTE_PER_SEC.key -> "${ResHelper.getString(R.string.unit__mega_byte)}/${ResHelper.getString(R.string.unit__sec)}"
                KILOBYTE_PER_SEC.key -> "${ResHelper.getString(R.string.unit__kilo_byte)}/${ResHelper.getString(R.string.unit__sec)}"
                MILL_SEC.key -> ResHelper.getString(R.string.unit__milli_sec)
                HOUR.key -> ResHelper.getString(R.string.unit__hour)
                INTEGER.key -> INTEGER.value
                else -> key
            }
        }
    }
}
