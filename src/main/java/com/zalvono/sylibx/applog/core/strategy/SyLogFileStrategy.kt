/*
 * Names log files by the local date of each line's timestamp, so a new file starts when the day
 * changes.
 */
package com.zalvono.sylibx.applog.core.strategy

import com.elvishew.xlog.printer.file.naming.FileNameGenerator
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One log file a day, named like "2024-01-31.log".
 */
object SyLogFileStrategy : FileNameGenerator {
    override fun isFileNameChangeable() = true

    override fun generateFileName(logLevel: Int, timestamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timestamp)) + ".log"

    /**
     * The naming ignores the log level, so 0 is passed.
     */
    @JvmStatic
    fun getCurrentFileName(): String = generateFileName(0, System.currentTimeMillis())
}
