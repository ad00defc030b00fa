/*
 * Property delegate for a set of strings. A write passes the set to the module's edit with
 * commitByDefault.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class StringSetPref(
  private val default: Set<String>,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<Set<String>>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): Set<String> =
      synoPrefsModule.preferences.getStringSet(prefKey, default) ?: default

  override fun setToPreference(
    prefKey: String,
    value: Set<String>,
    synoPrefsModule: SynoPrefsModule
  ) = synoPrefsModule.edit(commitByDefault) { putStringSet(prefKey, value) }
}
