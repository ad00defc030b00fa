/*
 * Converts a raw byte count into a value in a binary unit from byte to petabyte, each unit being
 * 1024 of the one before, and formats that value with a localized unit label. The constructor
 * fixes the primary value and unit once. For kilobyte to terabyte values of 1000 or more, it also
 * sets a secondary value in the next unit up. The getters and string formatters only read these
 * fields, and toString switches to the secondary form only when that form formats differently.
 */
package com.zalvono.activeinsight.data.local

import android.content.Context
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.extensions.getResString

class ByteValue(rawBytes: Double) {

    private var value = 0.0
    private var unit = Unit.BYTE

    var secondaryValue = 0.0
    private var secondaryUnit = Unit.BYTE

    init {
        init(rawBytes)
    }

    // Picks the largest unit not above the value; once the value reaches
    // REQUIRE_SECONDARY_THRESHOLD, the next unit is kept as the secondary one.
    private fun init(rawBytes: Double) {
        var prevUnit = Unit.BYTE
        // Anything under 1024, including zero and negative counts, stays in bytes, and the
        // secondary value and unit equal the primary ones.
        if (rawBytes < Unit.KB.threshold) {
            this.value = rawBytes
            this.unit = Unit.BYTE

            this.secondaryValue = this.value
            this.secondaryUnit = this.unit
        } else {
            // Relies on the Unit entries being declared in ascending threshold order. BYTE's
            // threshold of 0 never matches here, because rawBytes is at least 1024 in this branch.
            for (currentUnit in Unit.values()) {
                if (rawBytes < currentUnit.threshold) {
                    this.value = rawBytes / prevUnit.threshold
                    this.unit = prevUnit

                    // Example: 1,040,000 bytes gives 1015.625 KB, which is at least 1000, so the
                    // secondary becomes about 0.99 MB. 1,000,000 bytes gives 976.5625 KB, so the
                    // secondary stays in KB.
                    if (this.value >= REQUIRE_SECONDARY_THRESHOLD) {
                        this.secondaryValue = rawBytes / currentUnit.threshold
                        this.secondaryUnit = currentUnit
                    } else {
                        this.secondaryValue = this.value
                        this.secondaryUnit = prevUnit
                    }
                    return
                }
                prevUnit = currentUnit
            }

            // Reached only at or above 1024^5 bytes. PB has no next unit, so the value is not
            // capped and the secondary copies the primary.
            this.value = rawBytes / prevUnit.threshold
            this.unit = prevUnit

            this.secondaryValue = this.value
            this.secondaryUnit = prevUnit
        }
    }

    fun getValue(): Double {
        return this.value
    }

    fun getUnit(): Unit {
        return this.unit
    }

    fun getSecondaryUnit(): Unit {
        return this.secondaryUnit
    }

    fun getStringValue(precision: Int = 0, forceDecimal: Boolean = false, secondary: Boolean = false): String {
        return when {
            // With a precision below 1 the secondary flag is never read: the primary value is
            // rounded to a whole number with rint, which rounds halves to the even neighbour.
            precision < 1 ->
                Math.rint(this.value).toInt().toString()
            else -> {
                val rawValue = if(secondary) {
                    this.secondaryValue
                } else {
                    this.value
                }

                // Example with precision 1: 976.5625 becomes rint(9765.625) = 9766, which is not a
                // multiple of 10, so the result is "976.6". A value of 0.9918 becomes 10, which is
                // a multiple of 10, so the result is "1", or "1.0" when forceDecimal is set.
                val times = Math.pow(TEN, precision.toDouble())
                val rintValue = Math.rint(rawValue * times)
                val intValue = rintValue.toInt()
                val isInteger = (intValue % times).toInt() == 0
                if (!forceDecimal && isInteger) {
                    "${(intValue / times).toInt()}"
                } else {
                    "${intValue / times}"
                }
            }
        }
    }

    fun getStringUnit(secondary: Boolean = false, context: Context? = null): String {
        if(secondary) {
            return getUnitStringFromId(context, this.secondaryUnit.unitResId)
        } else {
            return getUnitStringFromId(context, this.unit.unitResId)
        }
    }

    private fun getUnitStringFromId(context: Context?, id: Int): String {
        // A non-null context resolves the label directly; with a null context the getResString
        // extension is used instead.
        context?.getString(id)?.let { unitString ->
            return unitString
        }

        return context.getResString(id)
    }

    override fun toString(): String {
        return toString(0, false, false)
    }

    fun toString(
        precision: Int,
        forceDecimal: Boolean = false,
        secondary: Boolean = false
    ): String {
        // Secondary output is used only when it is requested and its formatted text differs from
        // the primary text. At precision 0 both texts come from the primary value, so the primary
        // form is always chosen.
        val requireSecondary = secondary
                && (getStringValue(precision, forceDecimal, !secondary) != getStringValue(
            precision,
            forceDecimal,
            secondary
        ))
        return "${getStringValue(precision, forceDecimal, requireSecondary)} ${getStringUnit(
            requireSecondary,
            null
        )}"
    }

    override fun equals(other: Any?): Boolean {
        // Only the primary unit and value are compared, so instances that differ only in their
        // secondary fields are equal; hashCode uses the same two fields.
        val otherByteValue = other as? ByteValue ?: return false

        return (this.unit == otherByteValue.unit
                && this.value == otherByteValue.value)
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + unit.hashCode()
        return result
    }

    companion object {
        private const val SPACE_KB: Long = 1024
        private const val SPACE_MB: Long = 1024 * 1024
        private const val SPACE_GB: Long = 1024 * 1024 * 1024
        /**
         * The L suffix keeps these products in Long, because 1024^4 exceeds the Int range; the GB
         * product, 2^30, still fits in Int.
         */
        private const val SPACE_TB: Long = 1024L * 1024L * 1024L * 1024L
        private const val SPACE_PB: Long = 1024L * 1024L * 1024L * 1024L * 1024L
        private const val REQUIRE_SECONDARY_THRESHOLD = 1000.0
        private const val TEN = 10.0
    }

    /**
     * threshold is the byte size of one unit and unitResId is its label resource; init walks the
     * entries in this declaration order.
     */
    enum class Unit(val threshold: Long, val unitResId: Int) {
        BYTE(0, R.string.unit__byte),
        KB(SPACE_KB, R.string.unit__kilo_byte),
        MB(SPACE_MB, R.string.unit__mega_byte),
        GB(SPACE_GB, R.string.unit__giga_byte),
        TB(SPACE_TB, R.string.unit__tera_byte),
        PB(SPACE_PB, R.string.unit__peta_byte)
    }
}
