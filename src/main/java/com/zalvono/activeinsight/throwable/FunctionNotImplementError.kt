/*
 * Extends Error rather than Exception, so catch (e: Exception) will not catch it.
 */
package com.zalvono.activeinsight.throwable

class FunctionNotImplementError(msg: String): Error(msg)
