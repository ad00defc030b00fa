/*
 * Carries a failed API call's exception together with the action name.
 */
package com.zalvono.activeinsight.event

class ApiFailEvent(
    val exception: Exception,
    val action: String
)
