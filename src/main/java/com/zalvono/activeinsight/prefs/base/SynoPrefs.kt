/*
 * Base for preference models: it derives each subclass's file name from its class name and offers
 * Gson-backed delegates for arbitrary types. The reified helpers capture the full generic type and
 * pass it, with the shared Gson, to GsonPref or GsonNullablePref.
 */
package com.zalvono.activeinsight.prefs.base

import android.content.Context
import com.chibatching.kotpref.KotprefModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.text.Regex

abstract class SynoPrefs(context: Context) : KotprefModel(context) {
    override val kotprefName: String
        get() {
            // Class name without "Prefs", CamelCase turned into lower snake_case
            val className = this::class.java.simpleName.replace("Prefs", "")
            // Every "Prefs" is removed, then an underscore goes before each capital that follows a
            // lowercase letter. "SnsTokenPrefs" becomes "sns_token", while "UDCPrefs" becomes
            // "udc".
            return className.replace(Regex("(?<=[a-z])([A-Z])"), "_$1")
                .lowercase(Locale.ENGLISH)
        }

    /**
     * Lazy and open, so a subclass can supply a configured Gson for every delegate.
     */
    protected open val mGson: Gson by lazy { Gson() }

    /**
     * Reification keeps generic arguments, so a List<String> property parses as List<String>.
     */
    protected inline fun <reified T : Any> gsonPref(
        default: T,
        key: String? = null,
        commitByDefault: Boolean = commitAllPropertiesByDefault,
        getDefaultOnError: Boolean = true,
        gson: Gson? = mGson
    ): ReadWriteProperty<KotprefModel, T> = GsonPref(
        object : TypeToken<T>() {}.type,
        default,
        key,
        commitByDefault,
        getDefaultOnError,
        gson
    )

    protected inline fun <reified T : Any?> gsonNullablePref(
        default: T? = null,
        key: String? = null,
        commitByDefault: Boolean = commitAllPropertiesByDefault,
        getDefaultOnError: Boolean = true,
        gson: Gson? = mGson
    ): ReadWriteProperty<KotprefModel, T?> = GsonNullablePref(
        object : TypeToken<T>() {}.type,
        default,
        key,
        commitByDefault,
        getDefaultOnError,
        gson
    )
}
