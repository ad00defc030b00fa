/*
 * Makes the application report the process-wide lifecycle as its own and observe it, so subclasses
 * can override onForeground to run whenever the app comes to the foreground.
 */
package com.zalvono.activeinsight.base.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.android.support.DaggerApplication

abstract class BaseApplication : DaggerApplication(), LifecycleOwner, LifecycleObserver {

    private val mProcessLifecycleOwner by lazy {
        ProcessLifecycleOwner.get()
    }

    final override val lifecycle: Lifecycle
        get() = mProcessLifecycleOwner.lifecycle

    override fun onCreate() {
        super.onCreate()
        // Without this registration onForeground would never be called.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onForeground() {}
}
