/*
 * Property delegate for a String preference. A write goes through the module's edit with
 * commitByDefault.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule

internal class StringPref(
  private val default: String,
  key: String?,
  private val commitByDefault: Boolean
) : BasePref<String>(key) {

  override fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): String =
      synoPrefsModule.preferences.getString(prefKey, default) ?: default

  override fun setToPreference(prefKey: String, value: String, synoPrefsModule: SynoPrefsModule) =
      synoPrefsModule.edit(commitByDefault) { putString(prefKey, value) }
}
