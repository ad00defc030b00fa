/*
 * Provides one injected SynoTracer instance, and calling init on it changes no state.
 */
package com.zalvono.activeinsight.util

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SynoTracer @Inject constructor() {

    fun init() {
    }
}
