/*
 * Fetches the backend version in the background and exposes it as a display suffix. fetchVersion
 * needs an active user and takes that user's HTTP client. On an IO coroutine it checks under the
 * read lock, then checks again under the write lock before calling the version endpoint, so
 * concurrent calls send at most one request while the value is empty. BACKEND_VERSION reads the
 * stored value without taking the lock.
 */
package com.zalvono.activeinsight.util

import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.manager.SessionManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.github.rybalkinsd.kohttp.ext.httpGet

import java.util.HashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BackendUtil {
    private val mLock = ReentrantReadWriteLock()
    private var mBackendVersion: String = ""

    /**
     * Empty until a fetch succeeds; a stored version "2.1" yields " (2.1)", with a leading space.
     */
    val BACKEND_VERSION: String
        get() = if (mBackendVersion.isEmpty()) {
            ""
        } else {
            " ($mBackendVersion)"
        }

    fun fetchVersion(sessionManager: SessionManager) {
        if (!sessionManager.hasActiveUser) return
        val userId = sessionManager.activeUserId
        val api = sessionManager.apiServiceProvider
        val client = api.getClient(userId)
        GlobalScope.launch(Dispatchers.IO) {
            mLock.read {
                if (mBackendVersion.isNotEmpty()) {
                    return@launch
                }
            }
            // The check must be repeated because a read lock cannot be upgraded, and another
            // coroutine may have stored the version between the two lock sections.
            mLock.write {
                if (mBackendVersion.isNotEmpty()) {
                    return@launch
                }
                // Any failure, such as a non-success response, a missing "version" key or a parse
                // error, leaves the value empty, so a later call tries again.
                try {
                    val url = ActiveInsightConfig.API_SITE + "/version"
                    val resp = url.httpGet(client)
                    if (!resp.isSuccessful) {
                        return@launch
                    }
                    val MapResp = TypeToken.getParameterized(HashMap::class.java, String::class.java, String::class.java).type
                    val infos = Gson().fromJson<HashMap<String, String>>(resp.body()?.charStream(), MapResp)
                    mBackendVersion = infos["version"] ?: ""
                } catch (e: Throwable) {
                }
            }
        }
    }
}
