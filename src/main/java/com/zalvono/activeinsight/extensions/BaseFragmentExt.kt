/*
 * Stores and reads a FragmentArguments object under one shared "arguments" bundle key.
 */
package com.zalvono.activeinsight.extensions

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.zalvono.activeinsight.base.interfaces.FragmentArguments

/**
 * A missing bundle, missing key or mismatched type all return null.
 */
inline fun <reified T : FragmentArguments> Fragment.getArgument(): T? {
    return arguments?.getSerializable("arguments") as? T
}

fun FragmentArguments.toBundle(bundle: Bundle? = null): Bundle {
    val arg = bundle ?: Bundle()
    arg.putSerializable("arguments", this)
    return arg
}
