/*
 * Base for chart value converters: the one-argument convert always asks for the label form, and
 * toPrecisionOne rounds to one decimal.
 */
package com.zalvono.activeinsight.component.chart

import android.content.Context
import kotlin.math.round

abstract class MibValueConverter : AbsValueConverter() {
    companion object {
        private const val TEN = 10f
    }

    abstract fun convert(value: Float?, forLabel: Boolean = false, context: Context? = null): String

    final override fun convert(value: Float?) = convert(value, true)

    protected fun toPrecisionOne(value: Float, forceDecimal: Boolean): String {
        // For example, 2.46 becomes 25 and then "2.5"; 3.04 becomes "3", or "3.0" when forced;
        // anything that rounds to 0 gives "0", even when forced.
        val integerPart = (value * TEN).let { round(it).toInt() }
        val decimalPart = (integerPart % TEN).toInt()

        val newValue = integerPart / TEN
        return when {
            newValue == 0f && decimalPart == 0 -> "0"
            !forceDecimal && decimalPart == 0 -> "${newValue.toInt()}"
            else -> "$newValue"
        }
    }

}
