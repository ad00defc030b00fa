/*
 * Maps the unread issue count from JSON; a missing or null count reads as 0.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class IssuesUnreadCountVo(
    @SerializedName("count") private val _count: Int?
) {
    val count: Int get() = _count ?: 0
}
