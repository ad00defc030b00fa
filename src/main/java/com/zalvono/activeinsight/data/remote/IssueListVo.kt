/*
 * Maps one page of issue search results from JSON, with each issue an IssueVo whose fields are all
 * nullable. The severity, status, resolved type and type enums map wire strings through
 * @SerializedName. Each constant also stores the same string in strValue, so fromName can turn a
 * plain string into a constant. The IssueVo getters and three of the four fromName functions
 * replace a missing or unknown value with a fixed default, so callers get non-null enums.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * One page of the issue search. count is the total number of matches, not the page size.
 */
class IssueListVo(
    @SerializedName("issues") val issues: List<IssueVo>?,
    @SerializedName("count") private val _count: Int?
) {
    val count: Int get() = _count ?: 0

    /**
     * Every field may be missing. The enums fall back to a default instead of null.
     */
    class IssueVo(
        @SerializedName("id") val id: String?,
        @SerializedName("issue_id") val issueId: Long?,
        @SerializedName("title_key") val titleKey: String?,
        @SerializedName("sop_key") val sopKey: String?,
        @SerializedName("detail_title_key") val detailTitleKey: String?,
        @SerializedName("reason_effect_key") val reasonEffectKey: String?,
        @SerializedName("severity") private val _severity: Severity?,
        @SerializedName("status") private val _status: Status?,
        @SerializedName("resolved_type") private val _resolvedType: ResolvedType?,
        @SerializedName("type") private val _type: Type?,
        @SerializedName("device_id") val deviceId: String?,
        @SerializedName("ticket_id") val ticketId: Long?,
        @SerializedName("ticket_create_time") val ticketCreateTime: Long?,
        @SerializedName("snoozed_end_time") val snoozedEndTime: Long?,
        @SerializedName("begin_time") val triggerTime: Long?,
        @SerializedName("resolved_time") val resolvedTime: Long?,
        @SerializedName("already_read") val alreadyRead: Boolean?,
        @SerializedName("manually_resolvable") val manuallyResolvable: Boolean?,
        @SerializedName("meta") val meta: Map<String?, Any?>?
    ) {
        val severity: Severity get() = _severity ?: Severity.WARNING
        val status: Status get() = _status ?: Status.NEW
        /**
         * A missing resolved_type reads as MANUAL even on an issue whose status is not RESOLVED,
         * so this value means something only once status says the issue is resolved.
         */
        val resolvedType: ResolvedType get() = _resolvedType ?: ResolvedType.MANUAL
        val type: Type get() = _type ?: Type.BUILTIN
    }

    /**
     * NEW travels as "unresolved", not "new", both when Gson parses JSON and when fromName parses
     * a string.
     */
    enum class Status(val strValue: String) {
        @SerializedName("unresolved") NEW("unresolved"),
        @SerializedName("snoozed") SNOOZED("snoozed"),
        @SerializedName("resolved") RESOLVED("resolved");

        companion object {
            /**
             * Unknown or null names read as NEW.
             */
            fun fromName(name: String?): Status = values().find { it.strValue == name } ?: NEW
        }
    }

    enum class Severity(val strValue: String) {
        @SerializedName("critical") CRITICAL("critical"),
        @SerializedName("warning") WARNING("warning"),
        @SerializedName("info") INFO("info");

        companion object {
            /**
             * Unlike the other fromName functions, this one takes a non-null name and returns null
             * for an unknown one, so fromName("urgent") is null and the caller must choose a
             * fallback.
             */
            fun fromName(name: String): Severity? = values().find { it.strValue == name }
        }
    }

    enum class Type(val strValue: String) {
        @SerializedName("builtin") BUILTIN("builtin"),
        @SerializedName("custom") CUSTOM("custom");

        companion object {
            /**
             * Unknown or null names read as BUILTIN, the same default the IssueVo type getter
             * uses.
             */
            fun fromName(name: String?): Type = values().find { it.strValue == name } ?: BUILTIN
        }
    }

    enum class ResolvedType(val strValue: String) {
        @SerializedName("manual") MANUAL("manual"),
        @SerializedName("condition") CONDITION("condition"),
        @SerializedName("ticket") TICKET("ticket"),
        @SerializedName("item_deleted") ITEM_DELETED("item_deleted"),
        @SerializedName("rule_deleted") RULE_DELETED("rule_deleted"),
        @SerializedName("rule_updated") RULE_UPDATED("rule_updated");

        companion object {
            /**
             * Unknown or null names read as MANUAL, which matches the resolvedType getter, so both
             * parsing paths agree.
             */
            fun fromName(name: String?): ResolvedType = values().find { it.strValue == name } ?: MANUAL
        }
    }
}
