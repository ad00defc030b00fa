/*
 * Describes one metrics query: an app name plus optional meta and metric maps.
 */
package com.zalvono.activeinsight.data.request

import java.util.HashMap

class MetricsQueryItem(val app: String, val meta: HashMap<String, Any>? = null, val metric: HashMap<String, Any>? = null)
