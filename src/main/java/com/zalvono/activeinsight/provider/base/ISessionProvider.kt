/*
 * Caches one instance per id through weak references only, so an instance survives while a caller
 * holds it or select has stored it in mRefHolder. Releasing an id drops its entry and clears
 * mRefHolder when it held that instance.
 */
package com.zalvono.activeinsight.provider.base

import java.lang.ref.WeakReference
import java.util.HashMap

interface ISessionProvider<T> {

    val mIdRefMap: HashMap<String, WeakReference<T>>
    var mRefHolder: T?

    operator fun get(id: String): T {
        mIdRefMap[id]?.get()?.let {
            return it
        }

        // The map is checked again under the lock so that threads missing together create one
        // instance for the id.
        return synchronized(mIdRefMap) {
            mIdRefMap[id]?.get() ?: newInstance(id).also {
                mIdRefMap[id] = WeakReference(it)
            }
        }
    }

    fun peek(id: String): T? {
        return mIdRefMap[id]?.get()
    }

    fun newInstance(id: String): T

    fun releaseInstance(userId: String) {
        val abandonInstance = mIdRefMap.remove(userId)
        if (abandonInstance?.get() == mRefHolder) {
            releaseHolder()
        }
    }

    fun releaseAll() {
        mIdRefMap.clear()
        mRefHolder = null
    }

    fun releaseHolder() {
        mRefHolder = null
    }

    fun select(id: String): T {
        return get(id).also {
            mRefHolder = it
        }
    }
}
