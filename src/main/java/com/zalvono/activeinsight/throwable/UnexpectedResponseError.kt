/*
 * Error for an unexpected response, optionally keeping the cause.
 */
package com.zalvono.activeinsight.throwable

class UnexpectedResponseError(msg: String, cause: Throwable? = null):
        Error(msg, cause)
