/*
 * Turns a pair of key-based read and write calls into a Kotlin property delegate whose owner is a
 * SynoPrefsModule. Subclasses supply the typed storage calls. Each property get or set works out
 * the key first, then forwards it to them along with the owning module.
 */
package com.zalvono.sylibx.synoprefs.internal

import com.zalvono.sylibx.synoprefs.SynoPrefsModule
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

internal abstract class BasePref<T>(private val key: String?) : ReadWriteProperty<SynoPrefsModule, T> {

  // Without an explicit key the delegated property's name is used as the preference key
  override fun getValue(thisRef: SynoPrefsModule, property: KProperty<*>): T =
      getFromPreference(key ?: property.name, thisRef)

  override fun setValue(thisRef: SynoPrefsModule, property: KProperty<*>, value: T) =
      setToPreference(key ?: property.name, value, thisRef)

  abstract fun getFromPreference(prefKey: String, synoPrefsModule: SynoPrefsModule): T
  abstract fun setToPreference(prefKey: String, value: T, synoPrefsModule: SynoPrefsModule)
}
