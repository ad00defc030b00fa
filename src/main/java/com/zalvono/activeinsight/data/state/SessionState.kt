/*
 * Turns a response code and optional throwable into a coarse Status via parse; 401 and 403 get
 * their own statuses, while 500, 503 and any other unlisted code become SERVER_ERROR.
 */
package com.zalvono.activeinsight.data.state

class SessionState(val status: Status, val code: Int = -1, val throwable: Throwable? = null) {
    enum class Status {
        OK,
        UNAUTHORIZED,
        FORBIDDEN,
        SERVER_ERROR,
        ERROR
    }

    companion object {
        fun parse(code: Int, throwable: Throwable? = null): SessionState {
            return when (code) {
                // Success keeps the default code of -1 rather than 204.
                204 -> SessionState(Status.OK, throwable = throwable)
                401 -> SessionState(Status.UNAUTHORIZED, code, throwable)
                403 -> SessionState(Status.FORBIDDEN, code, throwable)
                500 -> SessionState(Status.SERVER_ERROR, code, throwable)
                503 -> SessionState(Status.SERVER_ERROR, code, throwable)
                else -> SessionState(Status.SERVER_ERROR, code, throwable)
            }
        }
    }
}
