/*
 * Signals that the API is unsupported for the given, possibly null, user.
 */
package com.zalvono.activeinsight.event

class ApiUnsupportedEvent(val userId: String?)
