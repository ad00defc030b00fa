/*
 * Represents the device display mode parsed from a stored name, with INITIALIZING as the fallback.
 */
package com.zalvono.activeinsight.data.local

import java.util.Locale

enum class DeviceMode {
    INITIALIZING,
    BASIC,
    ADVANCE;

    val initialized: Boolean
        get() = this != INITIALIZING

    /**
     * INITIALIZING also counts as basic.
     */
    val isBasic get() = this != ADVANCE

    companion object {
        fun fromName(name: String?): DeviceMode {
            return try {
                if (name == null) {
                    INITIALIZING
                } else {
                    // The name is upper-cased with the English locale, so matching ignores case
                    // and does not depend on the device locale.
                    valueOf(name.toUpperCase(Locale.ENGLISH))
                }
            } catch (iae: IllegalArgumentException) {
                // Unrecognized names fall back to INITIALIZING, just as null does.
                INITIALIZING
            }
        }
    }
}
