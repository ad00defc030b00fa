/*
 * Holds the url value, which stays nullable with no fallback.
 */
package com.zalvono.activeinsight.data.remote

data class ApkDownLinkVo(
    val url: String?
)
