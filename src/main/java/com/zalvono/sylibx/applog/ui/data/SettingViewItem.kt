/*
 * Row model for the log setting list, with identity and content checks for list diffing.
 */
package com.zalvono.sylibx.applog.ui.data

import android.app.PendingIntent

/**
 * One row of the log setting list; the type picks the row layout.
 */
data class SettingViewItem(
    val type: Type,
    val title: String = "",
    val value: String = "",
    val pendingIntent: PendingIntent? = null
) {
    enum class Type { TOGGLE, SECTION, ITEM, LOGS, CUSTOM }

    /**
     * Rows are matched by type and title, so a changed value updates the existing row.
     */
    fun isItemTheSame(other: SettingViewItem) = type == other.type && title == other.title

    fun isContentTheSame(other: SettingViewItem) = this == other
}
