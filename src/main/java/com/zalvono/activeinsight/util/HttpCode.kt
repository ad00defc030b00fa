/*
 * Named HTTP status codes, plus a check that treats any code from 500 through 599 as a server
 * error.
 */
package com.zalvono.activeinsight.util

object HttpCode {
    const val OK = 200
    const val OK_NO_CONTENT = 204
    const val REQUEST_INVALID = 400
    const val UNAUTHORIZED = 401
    const val FORBIDDEN = 403
    const val NOT_FOUND = 404
    const val GONE = 410
    const val INTERNAL_SERVER_ERROR = 500
    const val SERVICE_UNAVAILABLE = 503

    fun isServerError( code: Int ): Boolean {
        return code in INTERNAL_SERVER_ERROR .. 599
    }
}
