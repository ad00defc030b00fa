/*
 * Property delegate for a Float preference. A read returns the stored value, or the given default.
 * A write goes through the module's edit, which receives the commitByDefault flag.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class FloatPref(
  private val default: Float,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<Float>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): Float =
      synoPrefsModule.preferences.getFloat(prefKey, default)

  override fun setToPreference(prefKey: String, value: Float, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) { putFloat(prefKey, value) }
}
