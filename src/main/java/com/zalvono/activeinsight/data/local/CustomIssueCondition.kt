/*
 * Maps the condition keys "le" and "ge" to localized labels read through ResHelper, and returns
 * any other key unchanged as its own label.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.util.ResHelper

enum class CustomIssueCondition(val key: String, val value: Int) {
    LE("le", R.string.management_customized_event_page__condition_le),
    GE("ge", R.string.management_customized_event_page__condition_ge);

    companion object {
        fun getConditionValue(key: String): String {
            return when (key) {
                GE.key -> ResHelper.getString(GE.value)
                LE.key -> ResHelper.getString(LE.value)
                else -> key
            }
        }
    }
}
