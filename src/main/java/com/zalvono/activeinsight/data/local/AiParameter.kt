/*
 * Immutable holder of three strings, code, scope and state, with value-based equality.
 */
package com.zalvono.activeinsight.data.local

data class AiParameter(
    val code: String,
    val scope: String,
    val state: String
)
