/*
 * Property delegate for a Boolean preference. A read returns the stored value, or the given
 * default. A write goes through the module's edit, which receives the commitByDefault flag.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class BooleanPref(
  private val default: Boolean,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<Boolean>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): Boolean =
      synoPrefsModule.preferences.getBoolean(prefKey, default)

  override fun setToPreference(prefKey: String, value: Boolean, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) { putBoolean(prefKey, value) }
}
