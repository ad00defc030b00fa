package com.zalvono.activeinsight.util

object PropertiesUtil {

    /**
     * Reads the Java system property key, or returns default when it is not set.
     */
    fun getProperty(key: String, default: String): String = System.getProperty(key, default)
}
