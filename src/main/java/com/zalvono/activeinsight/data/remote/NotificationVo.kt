/*
 * Gson fills these mutable fields from a notification payload: the raw data string plus an
 * optional extra block with user and issue details.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class NotificationVo {

    @SerializedName("raw_data")
    var rawData: String? = null

    @SerializedName("extra_data")
    var extraData: ExtraVo? = null

    class ExtraVo {
        @SerializedName("user_id")
        var userID: String? = null

        /**
         * Keeps 0 when the payload omits the count.
         */
        @SerializedName("unread_issue_count")
        var unreadCount: Int = 0

        @SerializedName("issue_id")
        var issueId: String = ""
    }
}
