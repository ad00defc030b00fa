/*
 * Formats byte values as bare sizes for labels and as a per-second rate otherwise, with "" or
 * "---" for null.
 */
package com.zalvono.activeinsight.component.chart

import android.content.Context
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.ByteValue

internal class ByteValueConverter : MibValueConverter() {
    override fun convert(value: Float?, forLabel: Boolean, context: Context?): String {
        return value?.let { v ->
            if (forLabel) ByteValue(v.toDouble()).run {
                // A non-zero value whose ByteValue number is under 100 gets one decimal.
                if (v != 0f && getValue().toInt() < 100)
                    toString(1, true) else toString(0)
            }
            else "${ByteValue(v.toDouble()).toString(1)}/${context?.getString(R.string.unit__sec) ?: "s"}"
        } ?: if (forLabel) "" else "---"
    }
}
