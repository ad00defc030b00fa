/*
 * Stores any value of type T, null included, as a JSON string built with Gson and the given
 * reflect Type. A read parses the stored string. A write serializes the value and passes it to the
 * module's edit with commitByDefault.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.google.gson.Gson
import com.zalvono.sylibx.synoprefs.SynoPrefsModule
import java.lang.reflect.Type

@PublishedApi
internal class GsonNullablePref<T>(
  private val type: Type,
  private val default: T,
  key: String?,
  private val commitByDefault: Boolean,
  private val getDefaultOnError: Boolean = true,
  gson: Gson? = null
) : BasePref<T>(key) {

  private val mGson: Gson = gson ?: Gson()
  /**
   * The default is serialized once here, so a missing key parses back into an equivalent of
   * default.
   */
  private val defaultJson: String = mGson.toJson(default)

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): T =
      requireNotNull(synoPrefsModule.preferences.getString(prefKey, defaultJson)).let {
        try {
          mGson.fromJson(it, type)
        } catch (exception: Exception) {
          // When getDefaultOnError is false, parse failures reach the caller instead of being
          // replaced by default.
          if (getDefaultOnError) default else throw exception
        }
      }

  override fun setToPreference(prefKey: String, value: T, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) {
        putString(prefKey, mGson.toJson(value))
      }
}
