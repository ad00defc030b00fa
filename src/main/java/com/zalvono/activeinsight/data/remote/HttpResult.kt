/*
 * Wraps one call so callers test success and then read get or error.
 */
package com.zalvono.activeinsight.data.remote

/**
 * Outcome of one API call: Ok carries the body, Fail the error. code is the HTTP status, -1 when
 * no response came.
 */
sealed class HttpResult<out T>(val code: Int) {
    class Ok<out T>(val body: T?, code: Int) : HttpResult<T>(code)

    class Fail<out T>(val e: Throwable, code: Int = -1) : HttpResult<T>(code)

    /**
     * An Ok whose status is outside 200..299, such as 404, is not a success, yet get still returns
     * its body.
     */
    val success: Boolean
        get() = this is Ok && code in 200..299

    val error: Throwable?
        get() = (this as? Fail)?.e

    fun get(): T? = (this as? Ok)?.body
}
