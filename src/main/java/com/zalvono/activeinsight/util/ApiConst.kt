/*
 * Groups the string and numeric values used in API requests and responses: issue status, severity,
 * sort fields and direction, search keys, service types, metric names and error codes. The enums
 * map to wire names through Gson's SerializedName. IssueStatus also pairs each status with a
 * string resource for its label, and its fromString turns a raw status string back into an enum
 * value.
 */
package com.zalvono.activeinsight.util

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.zalvono.activeinsight.R

object ApiConst {

    const val ISSUE_STATUS_ALL = "all"
    const val ISSUE_STATUS_UNRESOLVED = "unresolved"
    const val ISSUE_STATUS_SNOOZED = "snoozed"
    const val ISSUE_STATUS_RESOLVED = "resolved"

    const val ISSUE_SEVERITY_INFO = "info"
    const val ISSUE_SEVERITY_WARNING = "warning"
    const val ISSUE_SEVERITY_CRITICAL = "critical"

    const val ISSUE_SORT_SEVERITY = "severity"
    const val ISSUE_SORT_TRIGGER_TIME = "begin_time"
    const val ISSUE_SORT_SNOOZE_TIME = "snoozed_end_time"
    const val ISSUE_SORT_RESOLVE_TIME = "resolved_time"

    const val ISSUE_SORT_ASC = "asc"
    const val ISSUE_SORT_DESC = "desc"

    const val SEARCH_KEY_KEYWORD = "keyword"
    const val SEARCH_KEY_MODELS = "models"
    const val SEARCH_KEY_PROFILE_IDS = "profile_ids"
    const val SEARCH_KEY_RESOLVED_TYPES = "resolved_types"
    const val SEARCH_KEY_LICENSE_TYPES = "license_types"

    /**
     * Gson matches these by the exact uppercase names given in SerializedName, independent of the
     * Kotlin constant names.
     */
    enum class LicenseTypes {
        @SerializedName("NONE")
        NONE,
        @SerializedName("FREE")
        FREE,
        @SerializedName("PREMIUM")
        PREMIUM
    }

    /**
     * Each status carries both its API string and a string resource id for its label.
     */
    enum class IssueStatus(val string: String, @StringRes val resId: Int) {
        ALL(ISSUE_STATUS_ALL, R.string.mobile_common__advance_search_anywhere),
        UNRESOLVED(ISSUE_STATUS_UNRESOLVED, R.string.issues_page__unhandled),
        SNOOZED(ISSUE_STATUS_SNOOZED, R.string.issues_page__reminders),
        RESOLVED(ISSUE_STATUS_RESOLVED, R.string.issues_page__resolved);


        companion object {
            /**
             * Null, unknown strings and "all" all map to ALL, so callers always receive a non-null
             * status.
             */
            fun fromString(string: String?): IssueStatus {
                return when (string) {
                    ISSUE_STATUS_UNRESOLVED -> UNRESOLVED
                    ISSUE_STATUS_RESOLVED -> RESOLVED
                    ISSUE_STATUS_SNOOZED -> SNOOZED
                    else -> ALL
                }
            }
        }
    }

    const val SERVICE_TYPE_LAN = "lan"
    const val SERVICE_TYPE_INTERNET = "internet"
    const val SERVICE_TYPE_INTERNAL = "internal"
    const val SERVICE_TYPE_PACKAGE = "package"

    /**
     * Gson maps the lowercase wire names to these constants, so renaming a Kotlin entry keeps its
     * serialized name unchanged.
     */
    enum class DeviceInfos {
        @SerializedName("basic")
        BASIC,
        @SerializedName("profile")
        PROFILE,
        @SerializedName("issue")
        ISSUE,
        @SerializedName("service")
        SERVICE,
        @SerializedName("storage")
        STORAGE,
        @SerializedName("metrics")
        METRICS,
        @SerializedName("network")
        NETWORK,
        @SerializedName("activation")
        ACTIVATION,
        @SerializedName("quickconnect")
        QUICKCONNECT,
        @SerializedName("license")
        LICENSE
    }

    /**
     * Keys naming metric groups, metric fields and metadata, grouped apart from the other API
     * constants.
     */
    object Metrics {
        const val APP_CPU = "cpu"
        const val APP_DSM = "dsm"
        const val APP_DISK = "disk"
        const val APP_NETWORK = "network"

        const val METRIC_MEMORY_USED = "memory_used"
        const val METRIC_MEMORY_TOTAL = "memory_total"
        const val METRIC_LOAD_AVG = "loadavg"

        const val METRIC_STR_VALUE = "value"
        const val METRIC_STR_AVG = "avg"

        const val META_DEV = "dev"
        const val META_SLOT = "slot"
        const val META_MINS = "mins"
        const val META_MINS_1 = "1"

        const val METRIC_RX = "rx"
        const val METRIC_TX = "tx"

        const val METRIC_READ_THROUGHPUT = "read_throughput"
        const val METRIC_WRITE_THROUGHPUT = "write_throughput"
        const val METRIC_READ_IOPS = "read_iops"
        const val METRIC_WRITE_IOPS = "write_iops"

        const val METRIC_SYSTEM_UTILIZATION = "system_utilization"
        const val METRIC_USER_UTILIZATION = "user_utilization"

        /**
         * Index values 0 and 1 that tell the primary chart from the secondary one.
         */
        const val CHART_PRIMARY = 0
        const val CHART_SECONDARY = 1

        /**
         * A single fixed entry mapping the avg key to the value key.
         */
        val metricAvgValue = mapOf(METRIC_STR_AVG to METRIC_STR_VALUE)
    }

    /**
     * Negative, so it cannot collide with the positive error codes listed below.
     */
    const val ERROR_CODE_UNKNOWN = -1
    const val ERROR_CODE_UNSUPPORTED_API = 702
    const val ERROR_CODE_SERVER_MAINTENANCE = 708
    const val ERROR_CODE_ACCOUNT_UNDER_MANAGED_API = 710

    const val CALLBACK_KEY_REDIRECT_TO = "redirect_to"
}
