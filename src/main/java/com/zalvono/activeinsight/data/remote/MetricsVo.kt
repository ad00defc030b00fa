/*
 * Parsed metrics response: an id plus its list of MetricsDataVo entries.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class MetricsVo(
        @SerializedName("id") private val _id: String?,
        @SerializedName("data") private val _data: List<MetricsDataVo>?
) {
    val id: String
        get() = _id ?: ""

    /**
     * Each read builds a fresh list with null entries dropped; a missing list reads as empty.
     */
    val data: List<MetricsDataVo>
        get() = _data?.filterNotNull() ?: listOf()
}
