package com.zalvono.activeinsight.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

/**
 * for issue severity.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
internal annotation class IssueSeverity
