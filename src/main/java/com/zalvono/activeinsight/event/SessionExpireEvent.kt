/*
 * Announces that a user's session expired, with the code that triggered it.
 */
package com.zalvono.activeinsight.event

data class SessionExpireEvent(
    val userId: String,
    val code: Int
)
