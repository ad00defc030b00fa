/*
 * Classifies a storage disk ID string into a drive, expansion, cache or cache-adapter kind and
 * turns it into display text. parse matches the ID against a letter-plus-number pattern, picks the
 * nested subtype and records placeholder values with putReplacement. toString(stringMap) later
 * looks up a template by the subtype's key and substitutes those values. The private constructor
 * lets only the nested classes extend DiskType.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.util.Logger
import java.util.HashMap
import java.util.regex.Pattern

abstract class DiskType private constructor(private val mRawID: String,
                                            private val mStrKey: String) {
    private val mReplaceMap = HashMap<String, String>()

    /**
     * Returns this so replacements can be chained. A repeated key overwrites the earlier value.
     */
    fun putReplacement(key: String, value: String): DiskType {
        mReplaceMap[key] = value
        return this
    }

    /**
     * Example: for "I3" with a template "Drive %DISK_ID%" under the internal_drive key, the result
     * is "Drive 3". A placeholder with no recorded replacement stays in the text unchanged.
     */
    fun toString(stringMap: HashMap<String, String>?): String {
        // No string map available. Return the ID
        if (stringMap == null) return "$mStrKey $mRawID"

        // String unknown, type unknown
        var str = stringMap[mStrKey] ?: ""
        // Unknown always falls back here, so a map entry under "Unknown" is never used.
        if (str.isEmpty() || this is Unknown) return "$mStrKey $mRawID"

        // Process replacing of %KEY% placeholders
        for ((key, value) in mReplaceMap) {
            str = str.replace("%$key%", value)
        }

        return str
    }

    class Drive(rawId: String) : DiskType(rawId, STR_KEY_DRIVE)
    class Expansion(rawId: String) : DiskType(rawId, STR_KEY_EXPANSION)
    class Cache(rawId: String) : DiskType(rawId, STR_KEY_CACHE)
    class CacheAdapter(rawId: String) : DiskType(rawId, STR_KEY_CACHE_ADAPTER)
    class Unknown(rawId: String) : DiskType(rawId, STR_UNKNOWN)

    companion object {
        private const val STR_SECTION = "storage"
        private const val STR_KEY_DRIVE = "$STR_SECTION:internal_drive"
        private const val STR_KEY_EXPANSION = "$STR_SECTION:eunit_drive"
        private const val STR_KEY_CACHE = "$STR_SECTION:cache_drive"
        private const val STR_KEY_CACHE_ADAPTER = "$STR_SECTION:cache_drive_adapter_card"
        private const val STR_UNKNOWN = "Unknown"

        /**
         * matches() in parse requires the whole ID to fit. That means one of I, E or C, digits,
         * and an optional dash with more digits; for example "E1-5" gives groups E, 1 and 5.
         */
        private const val PATTERN = "([IEC])(\\d+)(?:-(\\d+))?"
        private const val GIDX_LETTER = 1
        private const val GIDX_NUM_BASIC = 2
        private const val GIDX_NUM_EXTEND = 3
        private const val LETTER_DRIVE = "I"
        private const val LETTER_EXPANSION = "E"
        private const val LETTER_CACHE = "C"

        private const val DISK_ID = "DISK_ID"
        private const val EUNIT_ID = "EUNIT_ID"
        private const val SSD_ID = "SSD_ID"
        private const val CARD_ID = "CARD_ID"

        private const val ALLOWED_LETTERS = "IEC"

        /**
         * Any ID that does not match, such as "Q1" or "I3x", yields Unknown with no replacements.
         */
        fun parse(id: String, container: String = ""): DiskType {
            val matcher = Pattern.compile(PATTERN).matcher(id)
            if (!matcher.matches()) {
                return Unknown(id)
            }

            when (matcher.group(GIDX_LETTER)) {
                LETTER_DRIVE -> {
                    return Drive(id)
                            .putReplacement(DISK_ID, matcher.group(GIDX_NUM_BASIC)!!)
                }
                LETTER_EXPANSION -> {
                    // If no container specified, inspect if we can replace by group
                    if (container.isEmpty()) {
                        Logger.w("Storage is e-unit but no container info")
                    }

                    // A given container takes precedence over the first number. For example, "E2"
                    // with container "X" gets EUNIT_ID X, while "E1-5" with no container gets
                    // EUNIT_ID 1.
                    val finalContainer = if (container.isEmpty()) matcher.group(GIDX_NUM_BASIC) else container

                    // DISK_ID is the number after the dash when present, otherwise the first
                    // number. So "E1-5" gives 5 and "E2" gives 2.
                    return Expansion(id)
                            .putReplacement(EUNIT_ID, finalContainer!!)
                            .putReplacement(DISK_ID, matcher.group(GIDX_NUM_EXTEND) ?: matcher.group(GIDX_NUM_BASIC)!!)
                }
                LETTER_CACHE -> {
                    // Cache Adapter, add additional group
                    if (matcher.group(GIDX_NUM_EXTEND) != null) {
                        return CacheAdapter(id)
                                .putReplacement(CARD_ID, matcher.group(GIDX_NUM_BASIC)!!)
                                .putReplacement(SSD_ID, matcher.group(GIDX_NUM_EXTEND)!!)
                    } else {
                        return Cache(id)
                                .putReplacement(SSD_ID, matcher.group(GIDX_NUM_BASIC)!!)
                    }
                }
                else -> return Unknown(id)
            }
        }
    }
}
