/*
 * Stores a non-null value as a JSON string built with Gson and the given reflect Type. A read
 * parses the stored string, falling back to the serialized default. A write serializes the value
 * and passes it to the module's edit.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.google.gson.Gson
import com.zalvono.sylibx.synoprefs.SynoPrefsModule
import java.lang.reflect.Type

@PublishedApi
internal class GsonPref<T : Any>(
  private val type: Type,
  private val default: T,
  key: String?,
  private val commitByDefault: Boolean,
  private val getDefaultOnError: Boolean = true,
  gson: Gson? = null
) : BasePref<T>(key) {

  private val mGson: Gson = gson ?: Gson()
  private val defaultJson: String = mGson.toJson(default)

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): T =
      @Suppress("UNCHECKED_CAST")
      requireNotNull(synoPrefsModule.preferences.getString(prefKey, defaultJson)).let {
        try {
          // T is erased at runtime, so this cast is unchecked. The Type argument alone decides
          // what Gson builds.
          mGson.fromJson(it, type) as T
        } catch (exception: Exception) {
          // A parse failure yields default, unless getDefaultOnError is false, in which case the
          // exception is rethrown.
          if (getDefaultOnError) default else throw exception
        }
      }

  override fun setToPreference(prefKey: String, value: T, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) {
        putString(prefKey, mGson.toJson(value))
      }
}
