/*
 * Represents a filter history row that is either a saved FilterConditions entry or a button with
 * an id, title and color resource. The private constructor forces creation through item or button,
 * and type exposes TYPE_ITEM or TYPE_BUTTON to match. equals and hashCode follow the same
 * entry/button split, and isItemTheSame reuses hashCode for entries.
 */
package com.zalvono.activeinsight.data.ui

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.search.FilterConditions

class FilterHistoryItem private constructor(val isItem: Boolean, val condition: FilterConditions?) {
    val type: Int = if (isItem) TYPE_ITEM else TYPE_BUTTON

    var btnId: Int = 0
    var btnTitle: String = ""
    var btnColorRes: Int = R.color.colorPrimary

    fun isItemTheSame(other: FilterHistoryItem): Boolean {
        if (this.isItem != other.isItem) return false
        return if (this.isItem) {
            // Entries are matched by the hash of their condition, which is 0 when the condition is
            // null.
            this.hashCode() == other.hashCode()
        } else {
            this.btnId == other.btnId
        }
    }

    fun isContentTheSame(other: FilterHistoryItem): Boolean {
        return if (this.isItem) {
            // Entries compare only conditionItems and highlight, not the whole condition.
            this.condition?.conditionItems == other.condition?.conditionItems &&
                    this.condition?.highlight == other.condition?.highlight
        } else {
            this.btnColorRes == other.btnColorRes &&
                    this.btnTitle == other.btnTitle
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FilterHistoryItem) return false
        if (this.isItem != other.isItem) return false

        return if (this.isItem) {
            this.condition == other.condition
        } else {
            this.btnId == other.btnId && this.btnTitle == other.btnTitle
        }
    }

    override fun hashCode(): Int {
        return if (this.isItem) {
            this.condition?.hashCode() ?: 0
        } else {
            // Buttons mix btnId, btnTitle and btnColorRes with the usual 31 multiplier; e.g. id 2
            // and a title hash of 5 give 31*2+5 = 67 before the color step.
            var result = this.btnId
            result = 31 * result + this.btnTitle.hashCode()
            result = 31 * result + this.btnColorRes
            result
        }
    }

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_BUTTON = 1

        fun item(condition: FilterConditions) = FilterHistoryItem(true, condition)

        fun button(id: Int, title: String, colorRes: Int = R.color.colorPrimary): FilterHistoryItem {
            return FilterHistoryItem(false, null).apply {
                this.btnId = id
                this.btnTitle = title
                this.btnColorRes = colorRes
            }
        }
    }
}
