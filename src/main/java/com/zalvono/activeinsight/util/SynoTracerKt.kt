/*
 * Adds a builder extension that ignores both arguments and returns the same builder, so call
 * chains continue.
 */
@file:JvmName("SynoTracerKt")

package com.zalvono.activeinsight.util

import okhttp3.CookieJar
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.addDebugInterceptors(
    isSns: Boolean,
    cookieJar: CookieJar
): OkHttpClient.Builder {
    return this
}
