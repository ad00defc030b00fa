/*
 * Holds the ticket fields from JSON. Each getter reads a null value as 0 or "".
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class CreateTicketVo(
    @SerializedName("ticket_id") private val _ticketId: Long?,
    @SerializedName("ticket_status") private val _ticketStatus: String?,
    @SerializedName("ticket_created_time") private val _ticketCreatedTime: Long?,
) {
    /**
     * A missing id reads as 0, so it cannot be told apart from an id of zero.
     */
    val ticketId: Long get() = _ticketId ?: 0L
    val ticketStatus: String get() = _ticketStatus ?: ""
    val ticketCreatedTime: Long get() = _ticketCreatedTime ?: 0L
}
