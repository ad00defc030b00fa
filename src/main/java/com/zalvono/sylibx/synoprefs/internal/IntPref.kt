/*
 * Property delegate for an Int preference. A read returns the stored value, or the given default.
 * A write goes through the module's edit with commitByDefault.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class IntPref(
  private val default: Int,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<Int>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): Int =
      synoPrefsModule.preferences.getInt(prefKey, default)

  override fun setToPreference(prefKey: String, value: Int, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) { putInt(prefKey, value) }
}
