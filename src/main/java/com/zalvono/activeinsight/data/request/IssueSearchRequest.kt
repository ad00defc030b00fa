/*
 * Paged issue query with status, severity, device and scope filters. setSortRules derives the
 * order from status and overwrites any sortRules already set, so it must run after status is
 * final.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName

/**
 *
 * A Request class for issue search, holding the filter and sort fields
 *
 */
class IssueSearchRequest(
        var offset: Int = 0,
        val limit: Int = 20,
        var status: String = "all",
        var severity: String? = null,
        @SerializedName("device_id") var deviceId: String? = null,
        var keyword: String? = null,
        @SerializedName("profile_ids") var profileIds: List<String>? = null,
        var models: List<String>? = null,
        @SerializedName("sort_rules") var sortRules: List<SortRule>? = null
) {

    fun setSortRules() {
        val sortRuleArray = mutableListOf<SortRule>()
        // A status other than these four gets no time rule, which leaves severity as the only sort
        // key.
        when (status) {
            "all" -> sortRuleArray.add(SortRule("begin_time", "desc"))
            "unresolved" -> sortRuleArray.add(SortRule("begin_time", "desc"))
            "snoozed" -> sortRuleArray.add(SortRule("snoozed_end_time", "asc"))
            "resolved" -> sortRuleArray.add(SortRule("resolved_time", "desc"))
        }
        // Severity is always the last key; for example, status "snoozed" yields snoozed_end_time
        // asc and then severity desc.
        sortRuleArray.add(SortRule("severity", "desc"))
        sortRules = sortRuleArray
    }

    class SortRule(var field: String = "begin_time", var order: String = "desc")
}
