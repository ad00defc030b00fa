/*
 * Parsed relation role; isManagee is true only for the exact string "managee", so a null role
 * gives false.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class RelationStatusVo(
    @SerializedName("role") val role: String? = ""
) {
    val isManagee: Boolean
        get() = role == "managee"
}
