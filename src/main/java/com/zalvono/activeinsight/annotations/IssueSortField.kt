package com.zalvono.activeinsight.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * for sort field of issues.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
internal annotation class IssueSortField
