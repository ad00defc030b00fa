/*
 * Reports an API request outcome for a user, with the cause kept for inspecting failure kinds.
 */
package com.zalvono.activeinsight.event

import javax.net.ssl.SSLException
import javax.net.ssl.SSLPeerUnverifiedException

data class ApiRequestResultEvent(
    val userId: String?,
    val success: Boolean,
    val isNetworkFail: Boolean,
    val throwable: Throwable?
) {

    val isSslError: Boolean
        get() = !success && throwable is SSLException

    /**
     * SSLPeerUnverifiedException extends SSLException, so true here also makes isSslError true.
     */
    fun isPeerUnverifiedError(): Boolean {
        return !success && throwable is SSLPeerUnverifiedException
    }
}
