/*
 * Holds the application Context globally; init must run before any read, or lateinit throws.
 */
package com.zalvono.activeinsight.util

import android.content.Context

object CoreModule {

    lateinit var applicationContext: Context

    @JvmStatic
    fun init(context: Context) {
        this.applicationContext = context.applicationContext
    }
}
