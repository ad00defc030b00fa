/*
 * Fills numbered placeholders in a string resource one by one. With args "a" and "b", "{0}-{1}"
 * becomes "a-b"; placeholders without an argument stay as they are.
 */
package com.zalvono.sylib.utilities.util.ktx

import android.content.Context
import androidx.annotation.StringRes

object SubstUtil {

    /**
     * Replaces "{0}", "{1}", ... in the string with the arguments in order.
     */
    @JvmStatic
    fun curlyBrackets(context: Context, @StringRes resId: Int, vararg args: String): String =
        args.foldIndexed(context.getString(resId)) { i, s, arg -> s.replace("{$i}", arg) }
}
