/*
 * Holds ISessionProvider's state: a strongly held selected instance and a per-id weak cache.
 */
package com.zalvono.activeinsight.provider.base

import java.lang.ref.WeakReference
import java.util.HashMap

abstract class BaseSessionProvider<T> : ISessionProvider<T> {

    final override var mRefHolder: T? = null
    final override val mIdRefMap: HashMap<String, WeakReference<T>> = HashMap()
}
