/*
 * Appends a timestamped error line and the stack trace to today's log file under logRoot, named by
 * SyLogFileStrategy. It then chains to the handler it replaced.
 */
package com.zalvono.sylibx.applog.core.internal

import android.util.Log
import com.zalvono.sylibx.applog.core.SyLog
import com.zalvono.sylibx.applog.core.strategy.SyLogFileStrategy
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes an uncaught exception straight into the current log file (the file printer writes on a
 * worker thread that dies with the process), then hands it to the previous handler.
 */
internal class SyLogUncaughtExceptionHandler(
    private val logRoot: String,
    private val tag: String,
    private val previous: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Any failure while writing is swallowed, so the previous handler is always reached.
        try {
            if (SyLog.enabled) {
                val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date())
                // Creates logRoot if it is missing, so the first append of the day has a folder to
                // write into.
                File(logRoot).mkdirs()
                File(logRoot, SyLogFileStrategy.getCurrentFileName()).appendText(
                    "$time E/$tag: Uncaught exception in thread ${thread.name}\n" +
                        Log.getStackTraceString(throwable) + "\n"
                )
            }
        } catch (ignored: Exception) {
        }
        previous?.uncaughtException(thread, throwable)
    }
}
