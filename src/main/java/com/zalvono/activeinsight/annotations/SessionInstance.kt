/*
 * Source-retained, documented marker annotation with no members or parameters.
 */
package com.zalvono.activeinsight.annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
internal annotation class SessionInstance
