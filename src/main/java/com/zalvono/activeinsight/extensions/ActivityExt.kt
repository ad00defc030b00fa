/*
 * Adds activity helpers for back navigation and for building a blocking, spinner-style progress
 * dialog.
 */
package com.zalvono.activeinsight.extensions

import android.app.Activity
import android.app.ProgressDialog

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes

/**
 * Only ComponentActivity has a back dispatcher, so other activities get false and nothing happens.
 */
fun Activity.goBack(): Boolean {
    return if (this is ComponentActivity) {
        onBackPressedDispatcher.onBackPressed()
        true
    } else {
        false
    }
}

/**
 * Both dismissal options default to false, so callers must dismiss the dialog themselves.
 */
fun Activity.createProgressDialog(
    @StringRes resId: Int,
    cancelable: Boolean = false,
    canceledOnTouchOutside: Boolean = false
): ProgressDialog {
    return ProgressDialog(this).apply {
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        isIndeterminate = true
        setMessage(getString(resId))
    }
}
