/*
 * Turns a context's first configured locale into a lowercase language tag or a Locale.toString
 * form. With no context, the default locale is used instead.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Locale of a context as ISO strings.
 */
object ISOUtils {

    private fun getLocale(context: Context?): Locale =
        context?.let { ConfigurationCompat.getLocales(it.resources.configuration)[0] } ?: Locale.getDefault()

    /**
     * ISO 639 language with the ISO 3166 country when there is one, lower case, e.g. "en-us" or "zh-tw".
     */
    fun getLanguageString(context: Context): String? {
        val locale = getLocale(context)
        // A locale without a language gives null.
        if (locale.language.isEmpty()) return null
        // Only the combined form is lowercased, e.g. language "en" with country "US" gives
        // "en-us".
        return if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country}".lowercase(Locale.ROOT)
    }

    /**
     * The locale in the form of [Locale.toString], e.g. "en" or "zh_TW", as the asset folders are named.
     */
    fun getLocaleString(context: Context?): String = getLocale(context).toString()
}
