/*
 * Routes app log messages under one tag: debug lines go straight to Android's Log, while info,
 * warning and error lines go through SyLog, which init sets up with that same tag.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.util.Log
import com.zalvono.sylibx.applog.core.SyLog

object Logger {
    const val TAG = "MIB"

    fun init(context: Context) {
        SyLog.init(context, TAG)
    }

    fun d(msg: String, e: Throwable? = null) {
        if (e == null) Log.d(TAG, msg) else Log.d(TAG, msg, e)
    }

    fun i(msg: String, e: Throwable? = null) {
        if (e == null) SyLog.i(msg) else SyLog.i(msg, e)
    }

    fun w(msg: String, e: Throwable? = null) {
        if (e == null) SyLog.w(msg) else SyLog.w(msg, e)
    }

    fun e(msg: String, e: Throwable? = null) {
        if (e == null) SyLog.e(msg) else SyLog.e(msg, e)
    }
}
