package com.zalvono.activeinsight.util

object PropertiesUtil {

    /**
     * Always returns default; the key is ignored.
     */
    fun getProperty(key: String, default: String): String = default
}
