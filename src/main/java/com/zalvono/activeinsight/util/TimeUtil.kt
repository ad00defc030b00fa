/*
 * Converts epoch timestamps into locale-aware display strings and compares two instants by
 * calendar day. Each formatting call asks DateFormat.getBestDateTimePattern to adapt a skeleton to
 * the current default locale, then builds a fresh SimpleDateFormat with the resulting pattern.
 * getDateTime takes seconds, while getBestDateTime and isSameDate take milliseconds.
 */
package com.zalvono.activeinsight.util

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtil {
    /**
     * One second in milliseconds (1000), used to scale second-based timestamps into the
     * milliseconds SimpleDateFormat expects.
     */
    val secToMillisRatio = TimeUnit.SECONDS.toMillis(1)

    /**
     * Format the given time in seconds with the best date time pattern for the default locale.
     */
    fun getDateTime(timeInSeconds: Long): String {
        // For example, 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds.
        val timeInMillisForSimpleDateFormat = timeInSeconds * secToMillisRatio
        val simpleDateFormat = SimpleDateFormat(getBestDateTimePattern(), Locale.getDefault())
        return simpleDateFormat.format(timeInMillisForSimpleDateFormat)
    }

    /**
     * Return the best date time pattern for user selected language.
     */
    fun getBestDateTimePattern(): String =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMd, HHmm")

    fun getBestDatePattern(): String =
        DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMMd")

    /**
     * formatString is a skeleton rather than a final pattern, so the platform may reorder and
     * localize its fields in the output.
     */
    fun getBestDateTime(timeInMillis: Long, formatString: String): String {
        val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), formatString)
        val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        return simpleDateFormat.format(timeInMillis)
    }

    @SuppressWarnings("MagicNumber")
    fun isSameDate(aTimeMillis: Long, bTimeMillis: Long): Boolean {
        // Both calendars use the default time zone, so a match means the same local day. For
        // example, 23:30 and 00:30 the next day differ even though they are one hour apart.
        val aCal = GregorianCalendar.getInstance().apply {
            timeInMillis = aTimeMillis
        }
        val bCal = GregorianCalendar.getInstance().apply {
            timeInMillis = bTimeMillis
        }
        return aCal.get(Calendar.YEAR) == bCal.get(Calendar.YEAR) &&
            aCal.get(Calendar.MONTH) == bCal.get(Calendar.MONTH) &&
            aCal.get(Calendar.DAY_OF_MONTH) == bCal.get(Calendar.DAY_OF_MONTH)
    }
}
