/*
 * Property delegate for a Long preference. A read returns the stored value, or the given default.
 * A write goes through the module's edit with commitByDefault.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class LongPref(
  private val default: Long,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<Long>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): Long =
      synoPrefsModule.preferences.getLong(prefKey, default)

  override fun setToPreference(prefKey: String, value: Long, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) { putLong(prefKey, value) }
}
