/*
 * Runtime exception, raised when no browser can handle authentication, that keeps the original
 * cause.
 */
package com.zalvono.activeinsight.throwable

class AuthBrowserNotFoundException(throwable: Throwable): RuntimeException("Can not find suitable browser for auth.", throwable)
