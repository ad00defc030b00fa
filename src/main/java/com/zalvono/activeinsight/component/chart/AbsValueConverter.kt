/*
 * Routes the chart library's axis-label requests to convert and turns a null result into an empty
 * label.
 */
package com.zalvono.activeinsight.component.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class AbsValueConverter : ValueFormatter() {
    abstract fun convert(value: Float?): String?

    override fun getAxisLabel(value: Float, axis: AxisBase?) = convert(value) ?: ""
}
