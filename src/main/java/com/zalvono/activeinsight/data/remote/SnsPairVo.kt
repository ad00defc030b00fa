/*
 * Parsed pairing result: a success flag and the target id taken from target_id.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class SnsPairVo(
        @SerializedName("target_id") val targetId: Int,
        val success: Boolean
) {
}
