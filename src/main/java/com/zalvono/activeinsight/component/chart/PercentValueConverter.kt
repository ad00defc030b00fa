/*
 * Labels truncate to a whole number (45.9 gives "45"); other text rounds to one decimal plus " %"
 * (45.96 gives "46 %"); null gives "" or "---".
 */
package com.zalvono.activeinsight.component.chart

import android.content.Context

internal class PercentValueConverter : MibValueConverter() {
    override fun convert(value: Float?, forLabel: Boolean, context: Context?) =
        value?.run { if (forLabel) "${this@run.toInt()}" else "${toPrecisionOne(this@run, false)} %" }
                ?: if (forLabel) "" else "---"
}
