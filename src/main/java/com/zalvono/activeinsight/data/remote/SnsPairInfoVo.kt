/*
 * Parsed pairing info with a success flag, name and optional categories.
 */
package com.zalvono.activeinsight.data.remote

class SnsPairInfoVo(
        val success: Boolean,
        val name: String,
        val categories: List<String>?
) {
}
