/*
 * Body carrying an already_read flag that is true unless overridden.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName

class IssueReadRequest(
    @SerializedName("already_read")
    val alreadyRead: Boolean = true)
