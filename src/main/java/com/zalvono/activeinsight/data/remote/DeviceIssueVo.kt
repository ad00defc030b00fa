/*
 * Reads the counts of unresolved issues by severity from a raw JSON object, at
 * unresolved.severity_count.critical and unresolved.severity_count.warning.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.JsonObject

data class DeviceIssueVo(
    private val unresolved: JsonObject? = null // unresolved issues
) {
    private fun getSeverityCount(): JsonObject? = unresolved?.getAsJsonObject(SEVERITY_COUNT)

    /**
     * A missing or malformed value gives 0. For example, {"severity_count":{"critical":3}} gives
     * criticalCount 3 and warningCount 0.
     */
    val criticalCount: Int get() = try {
        getSeverityCount()?.get(CRITICAL)?.asInt ?: 0
    }
    catch (ex: Exception) {
        0
    }

    val warningCount: Int get() = try {
        getSeverityCount()?.get(WARNING)?.asInt ?: 0
    }
    catch (ex: Exception) {
        0
    }

    companion object {
        private const val SEVERITY_COUNT = "severity_count"
        private const val CRITICAL = "critical"
        private const val WARNING = "warning"
    }
}
