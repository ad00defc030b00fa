/*
 * Holds one metric sample as a time in seconds paired with its value.
 */
package com.zalvono.activeinsight.data.local

data class MetricsLineData(val timeInSec: Long, val value: Double)
