/*
 * String constants naming issue actions; each value equals its constant's name.
 */
package com.zalvono.activeinsight.util

object ErrorAction {
    const val ISSUE_CREATE_TICKET: String = "ISSUE_CREATE_TICKET"
    const val ISSUE_RESOLVE: String = "ISSUE_RESOLVE"
    const val ISSUE_SNOOZE: String = "ISSUE_SNOOZE"
    const val ISSUE_SNOOZE_DELETE: String = "ISSUE_SNOOZE_DELETE"
}
