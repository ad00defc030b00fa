/*
 * Rounds to the given number of decimals: 3.14159.round(2) scales by 100, rounds to 314, and
 * returns 3.14.
 */
package com.zalvono.activeinsight.extensions

import kotlin.math.roundToInt

@Suppress("DEPRECATION")
fun Double.round(decimals: Int): Double {
  var multiplier = 1.0
  repeat(decimals) { multiplier *= 10 }
  return (this * multiplier).roundToInt() / multiplier
}
