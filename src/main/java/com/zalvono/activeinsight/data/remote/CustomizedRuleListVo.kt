/*
 * Wraps the "customized_rules" list. Null rules and null device ids are dropped, and each missing
 * scalar reads as 0 or "".
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class CustomizedRuleListVo(
    @SerializedName("customized_rules") private val _customizeRules: List<CustomizedRuleVo?>?,
) {
    /**
     * Null entries are removed, and a null list gives an empty list. A new list is built on each
     * read.
     */
    val customizeRules: List<CustomizedRuleVo> get() = _customizeRules?.filterNotNull() ?: emptyList()

    /**
     * Each getter reads a null value as 0, 0.0 or "". A missing threshold therefore reads the same
     * as a threshold of zero.
     */
    class CustomizedRuleVo(
        @SerializedName("id") private val _id: Long?,
        @SerializedName("name") private val _name: String?,
        @SerializedName("warning_value") private val _warningValue: Double?,
        @SerializedName("critical_value") private val _criticalValue: Double?,
        @SerializedName("type_id") private val _typeId: Int?,
        @SerializedName("devices_list") private val _deviceList: List<String?>?,
    ) {
        val id: Long get() = _id ?: 0
        val name: String get() = _name ?: ""
        val warningValue: Double get() = _warningValue ?: 0.0
        val criticalValue: Double get() = _criticalValue ?: 0.0
        val typeId: Int get() = _typeId ?: 0
        val deviceList: List<String> get() =_deviceList?.filterNotNull() ?: emptyList()
    }
}
