/*
 * Parsed metrics entry for one app, keeping metric and meta as raw JSON objects that may be null.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class MetricsDataVo(
    @SerializedName("app") private val _app: String?,
    @SerializedName("scale") private val _scale: Long?,
    val metric: JsonObject? = null,
    val meta: JsonObject? = null
) {
    val app: String
        get() = _app ?: ""

    /**
     * A missing scale reads as 0 rather than null.
     */
    val scale: Long
        get() =  _scale ?: 0
}
