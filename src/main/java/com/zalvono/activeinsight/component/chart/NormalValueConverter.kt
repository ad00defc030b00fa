/*
 * Formats plain numbers to one decimal and drops a trailing .0 unless mForceDecimal is set; null
 * gives "" or "---".
 */
package com.zalvono.activeinsight.component.chart

import android.content.Context

internal class NormalValueConverter(private val mForceDecimal: Boolean) : MibValueConverter() {
    override fun convert(value: Float?, forLabel: Boolean, context: Context?) =
        value?.run { toPrecisionOne(this@run, mForceDecimal) }
                ?: if (forLabel) "" else "---"
}
