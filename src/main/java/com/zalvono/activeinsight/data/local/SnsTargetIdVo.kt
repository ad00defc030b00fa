/*
 * A Gson-mapped holder for one integer read from "target_id".
 */
package com.zalvono.activeinsight.data.local

import com.google.gson.annotations.SerializedName

class SnsTargetIdVo(
    @SerializedName("target_id") val targetId: Int
)
