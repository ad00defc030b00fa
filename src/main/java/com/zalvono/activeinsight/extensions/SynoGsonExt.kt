/*
 * Reified overloads of SynoGson.fromJson take the target class from the type argument, so callers
 * write fromJson<Foo>(json) instead of passing Foo::class.java.
 */
package com.zalvono.activeinsight.extensions

import com.zalvono.sylib.synogson.SynoGson
import com.zalvono.sylib.synogson.SynoResult
import java.io.Reader

/**
 * inline function for kotlin generic type information
 */

inline fun <reified T> SynoGson.fromJson(string: String): SynoResult<T> {
  return fromJson(string, T::class.java)
}

inline fun <reified T> SynoGson.fromJson(reader: Reader): SynoResult<T> {
  return fromJson(reader, T::class.java)
}
