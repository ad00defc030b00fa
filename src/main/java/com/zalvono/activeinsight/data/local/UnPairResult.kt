/*
 * Holds the outcome of an unpair attempt: a success flag, a code and an optional cause.
 */
package com.zalvono.activeinsight.data.local

data class UnPairResult(val success: Boolean, val code: Int, val throwable: Throwable? = null)
