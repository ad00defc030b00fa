/*
 * Body carrying the snooze end time, which defaults to 0.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName

class IssueSnoozeRequest(
		@SerializedName("snoozed_end_time")
		val snoozedEndTime: Long = 0L
)
