/*
 * Pairs each kind of stored preference data with its directory name.
 */
package com.zalvono.sylibx.synoprefs.enumeration

enum class PrefsType(val path: String) {
  DATABASES("databases"),
  FILES("files"),
  SHARED_PREFS("shared_prefs"),
  OTHER("")
}
