/*
 * Adds null-tolerant Context helpers for toasts, dark-mode detection and soft keyboard control.
 */
package com.zalvono.activeinsight.extensions

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.StringRes

/**
 * A null receiver makes each of these helpers a silent no-op.
 */
fun Context?.toast(@StringRes resId: Int, duration: Int) {
    val context = this ?: return
    toast(context.getString(resId), duration)
}

fun Context?.toast(message: String, duration: Int) {
    val context = this ?: return
    Toast.makeText(context, message, duration).show()
}

/**
 * Masks the night bits out of uiMode, so a null context yields false.
 */
fun Context?.isDarkMode() = (this?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) == Configuration.UI_MODE_NIGHT_YES

fun Context?.showKeyboard(focusView: View) {
    val inputMethodManager = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // Targets the focused descendant when there is one, and the given view otherwise.
    inputMethodManager?.showSoftInput(focusView.findFocus() ?: focusView, 0)
}

fun Context?.hideKeyboard(focusView: View) {
    val inputMethodManager = this?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    inputMethodManager?.hideSoftInputFromWindow((focusView.findFocus() ?: focusView).windowToken, 0)
}
