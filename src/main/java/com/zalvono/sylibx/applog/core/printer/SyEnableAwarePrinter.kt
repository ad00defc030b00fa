/*
 * Wraps any xLog Printer and checks SyLog.enabled on every line, so switching logging off takes
 * effect at once.
 */
package com.zalvono.sylibx.applog.core.printer

import com.elvishew.xlog.printer.Printer
import com.zalvono.sylibx.applog.core.SyLog

/**
 * Passes log lines on to the wrapped printer only while SyLog is enabled.
 */
class SyEnableAwarePrinter(private val printer: Printer) : Printer {
    override fun println(logLevel: Int, tag: String?, msg: String?) {
        if (SyLog.enabled) printer.println(logLevel, tag, msg)
    }
}
