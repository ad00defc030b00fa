/*
 * Turns chart x values, read as seconds since the epoch, into date or time labels in the device
 * locale and time zone. Each subclass supplies a short pattern, a longer cross pattern and the
 * calendar field whose change counts as a crossing. getAxisLabel keeps the x value of the last
 * crossing as mutable state, so the labels depend on the order in which the chart requests them.
 */
package com.zalvono.activeinsight.component.chart

import android.text.format.DateFormat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.zalvono.activeinsight.extensions.secToMillis
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

// Axis label formatter that switches to the longer cross format when a label crosses into a new day/month/year
sealed class DateTimeLabelFormatter(
    private val useCrossFormat: Boolean,
    private val dateTimeFormat: String,
    private val crossDateTimeFormat: String
) : ValueFormatter() {
    /**
     * -1 means unset. A value smaller than the stored one resets it, which starts a new
     * left-to-right pass.
     */
    private var mLastCrossTime: Float = -1f

    private fun isTimeCrossed(lastTimeSec: Float?, currentTimeSec: Float?): Boolean {
        lastTimeSec?.let { last ->
            return currentTimeSec?.let { current ->
                isCrossed(last.toLong().secToMillis(), current.toLong().secToMillis())
            } ?: false
        }
        return false
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String =
        with(mLastCrossTime) {
            // With Day(true), labels for Jan 30, Jan 31 and Feb 1 give "30" and "31", then a
            // month/day label, because Feb 1's month differs from Jan 30's; Feb 1 then becomes the
            // reference. The first label is compared with itself, so it never gets the cross
            // pattern.
            if (this == -1f || this > value) {
                mLastCrossTime = value
            }
        }.run {
            if (useCrossFormat && isTimeCrossed(mLastCrossTime, value)) {
                mLastCrossTime = value
                crossDateTimeFormat
            } else dateTimeFormat
        }.run {
            // Negative values get an empty label.
            if (value >= 0) format(value.toLong(), this) else ""
        }

    private fun format(timeInSec: Long, dateTimeFormat: String): String {
        // The skeleton is rearranged into the locale's preferred field order, so "MM/dd" may
        // render with the day first.
        val dateTimePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), dateTimeFormat)
        return SimpleDateFormat(dateTimePattern, Locale.getDefault()).format(timeInSec.secToMillis())
    }

    class Day(useCrossFormat: Boolean = false) : DateTimeLabelFormatter(useCrossFormat, "dd", "MM/dd") {
        override fun isCrossed(lastTimeMs: Long, currentTimeMs: Long): Boolean = GregorianCalendar.getInstance().run {
            timeInMillis = lastTimeMs
            val month = get(Calendar.MONTH)
            timeInMillis = currentTimeMs
            month != get(Calendar.MONTH)
        }
    }

    class Hour(useCrossFormat: Boolean = false) : DateTimeLabelFormatter(useCrossFormat, "HH", "EEEHH") {
        override fun isCrossed(lastTimeMs: Long, currentTimeMs: Long): Boolean = GregorianCalendar.getInstance().run {
            timeInMillis = lastTimeMs
            val day = get(Calendar.DAY_OF_MONTH)
            timeInMillis = currentTimeMs
            day != get(Calendar.DAY_OF_MONTH)
        }
    }

    class Month(useCrossFormat: Boolean = false) : DateTimeLabelFormatter(useCrossFormat, "MMM", "yyyy/MMM") {
        override fun isCrossed(lastTimeMs: Long, currentTimeMs: Long): Boolean = GregorianCalendar.getInstance().run {
            timeInMillis = lastTimeMs
            val year = get(Calendar.YEAR)
            timeInMillis = currentTimeMs
            year != get(Calendar.YEAR)
        }
    }

    protected abstract fun isCrossed(lastTimeMs: Long, currentTimeMs: Long): Boolean
}
