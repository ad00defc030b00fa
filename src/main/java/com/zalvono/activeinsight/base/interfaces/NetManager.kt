/*
 * Abstract base whose subclasses refresh a token and a CSRF value, sharing a mutex plus the last
 * refresh time and outcome.
 */
package com.zalvono.activeinsight.base.interfaces

import kotlinx.coroutines.sync.Mutex

abstract class NetManager(val mRequireRefresh: Boolean) {

    val mMutexLock = Mutex()
    var mLastRefreshTime = 0L
    var mLastRefreshSuccess = true

    abstract val userId: String?

    abstract suspend fun refreshToken(): Boolean
    abstract suspend fun refreshCsrf(): Boolean
}
