/*
 * Kotpref property delegate that keeps a value of any type, null included, as a JSON string stored
 * under the given key, or under the property name when the key is null. Reads fetch that string,
 * falling back to the default's JSON, and parse it with Gson against the stored Type. Writes
 * serialize the value and either save it with their own editor or stage it in a caller's editor.
 */
package com.zalvono.activeinsight.prefs.base

import android.content.SharedPreferences
import com.chibatching.kotpref.execute
import com.chibatching.kotpref.pref.AbstractPref
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.reflect.KProperty

/**
 * Base implementation of [kotlin.properties.ReadWriteProperty] delegation with Gson to handle nullable preferences
 */
@Deprecated("Use sylibx instead")
class GsonNullablePref<T>(
    private val type: Type,
    private val default: T,
    override val key: String?,
    private val commitByDefault: Boolean,
    private val getDefaultOnError: Boolean = true,
    gson: Gson? = null
) : AbstractPref<T>() {

    private val mGson: Gson = gson ?: Gson()
    /**
     * Computed once so that an absent key parses back into the default; a null default becomes
     * Gson's "null".
     */
    private val defaultJson: String = mGson.toJson(default)

    override fun getFromPreference(property: KProperty<*>, preference: SharedPreferences): T {
        val jsonString = preference.getString(key ?: property.name, defaultJson)
            ?: throw IllegalArgumentException("Required value was null.")

        return try {
            mGson.fromJson(jsonString, type)
        } catch (exception: Exception) {
            // Malformed or mismatched JSON yields the default when getDefaultOnError is set;
            // otherwise the parse error propagates.
            if (getDefaultOnError) default else throw exception
        }
    }

    override fun setToPreference(property: KProperty<*>, value: T, preference: SharedPreferences) {
        preference.edit()
            .putString(key ?: property.name, mGson.toJson(value))
            .execute(commitByDefault)
    }

    /**
     * Only stages the JSON; the caller's editor saves it later.
     */
    override fun setToEditor(property: KProperty<*>, value: T, editor: SharedPreferences.Editor) {
        editor.putString(key ?: property.name, mGson.toJson(value))
    }
}
