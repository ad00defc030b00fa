/*
 * Every member does nothing and returns a fixed value: no URL, no cleanup job,
 * DOWNLOAD_STATUS_UNKNOWN for downloads, and true for file expiry.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import kotlinx.coroutines.Job

object InstallApkHelper {

    const val DOWNLOAD_STATUS_UNKNOWN = -1

    /**
     * Initialize required data if any
     */
    fun init(context: Context) {
    }

    fun registerReceiver(appContext: Context) {
    }

    fun unregisterReceiver(context: Context) {
    }

    fun getApkFileUrl(): String? {
        return null
    }

    fun clearTempApks(): Job? {
        return null // null when do nothing
    }

    suspend fun requestDownload(context: Context, url: String): Int {
        return DOWNLOAD_STATUS_UNKNOWN
    }

    fun isFileExpired(): Boolean {
        return true
    }
}
