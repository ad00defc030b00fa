/*
 * A fun interface, so both Kotlin and Java lambdas can supply it.
 */
package com.zalvono.sylibx.applog.core.interfaces

import com.elvishew.xlog.Logger

/**
 * Configures the builder of a forked Logger; the Java-friendly form of SyLog.fork's block.
 */
fun interface LogConfigFunction {
    fun onConfigLogger(builder: Logger.Builder)
}
