/*
 * Converts between milliseconds and seconds by TimeUtil.secToMillisRatio; millisToSec truncates by
 * integer division.
 */
package com.zalvono.activeinsight.extensions

import com.zalvono.activeinsight.util.TimeUtil

fun Long.millisToSec(): Long {
  return this / TimeUtil.secToMillisRatio
}

fun Long.secToMillis(): Long {
  return this * TimeUtil.secToMillisRatio
}
