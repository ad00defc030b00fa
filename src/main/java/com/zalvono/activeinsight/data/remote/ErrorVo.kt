/*
 * Maps an API error body; code and message both stay null when the JSON leaves them out.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class ErrorVo(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String? = null
)
