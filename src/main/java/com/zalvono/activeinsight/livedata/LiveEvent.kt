/*
 * Delivers each non-default value only once. Every observer is wrapped so that values equal to
 * `default` are skipped, and after a value is handed on, the stored value is reset to `default`.
 */
package com.zalvono.activeinsight.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveEvent<T>(private val default: T? = null, initialValue: T? = default) : MutableLiveData<T>(initialValue) {

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // A caller passes its own observer, so it is wrapped again; wrappers compare by their
        // inner observer, which lets the registered wrapper be found and removed.
        super.removeObserver(observer as? LiveEvent<T>.ObserverWrapper ?: ObserverWrapper(observer))
    }

    private inner class ObserverWrapper(private val observer: Observer<in T>) : Observer<T> {

        override fun onChanged(t: T) {
            if (t != default) {
                observer.onChanged(t)
                // Resetting dispatches `default` to observers again, and the check above makes
                // every wrapper ignore it.
                value = default
            }
        }

        override fun equals(other: Any?): Boolean {
            // Two wrappers are equal when they wrap equal observers, matching the `hashCode`
            // below.
            return (other as? LiveEvent<*>.ObserverWrapper)?.let { return observer == it.observer } ?: false
        }

        override fun hashCode(): Int {
            return observer.hashCode()
        }
    }
}
