/*
 * Expression-style conditionals that treat a nullable Boolean as true only when it equals true, so
 * null picks the false branch. The block variants evaluate only the chosen block. Also holds
 * decimal formatting for floats and doubles.
 */
package com.zalvono.activeinsight.extensions

inline fun <T> Boolean?.iif(trueValue: T, falseValue: T) : T = if (this == true) {
  trueValue
} else {
  falseValue
}

inline fun <T> Boolean?.iif(trueBlock: () -> T, falseBlock: () -> T): T = if (this == true) {
  trueBlock()
} else {
  falseBlock()
}

// -- onOr

inline fun <T> T.onOr(condition: Boolean?, otherwise: T): T {
  return if (condition == true) {
    this
  } else {
    otherwise
  }
}

inline fun <T> Boolean?.iif(trueValue: T, falseBlock: () -> T): T = if (this == true) {
  trueValue
} else {
  falseBlock()
}

inline fun <T> Boolean?.iif(trueBlock: () -> T, falseValue: T): T = if (this == true) {
  trueBlock()
} else {
  falseValue
}

fun Float.withPrecision(precision: Int): String {
  return toDouble().withPrecision(precision)
}

fun Double.withPrecision(precision: Int): String {
  return when {
    // Math.rint rounds half to even, so 2.5 with precision 0 gives "2".
    precision < 1 -> Math.rint(this).toInt().toString()
    else -> {
      val compensation = Math.pow(10.0, precision.toDouble()).toFloat()
      val value = Math.rint(this * compensation).toInt()
      // The remainder is zero when no fraction survives rounding. At precision 2, 2.5 gives 250 %
      // 100 = 50 and prints "2.5", while 2.0 gives 200 and prints "2".
      val rest = value % compensation
      // only show decimal part when it is not empty
      if (rest.toInt() == 0) {
        (value / compensation).toInt().toString()
      } else {
        (value / compensation).toString()
      }
    }
  }
}
