/*
 * Returns the localized unknown string when the receiver is null or empty.
 */
@file:JvmName("ResHelperKt")

package com.zalvono.activeinsight.util

import com.zalvono.activeinsight.R

fun String?.valueOrUnknown(): String = if (this.isNullOrEmpty()) {
    ResHelper.getString(R.string.mobile_common__str_unknown)
} else {
    this
}
