package com.zalvono.sylib.utilities.contextprovider

import android.content.Context
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 *  Provides a shared context, preferring the application context once one is set.
 */
object SynoContextProvider {

    private var sContext: Context? = null
    private val mLock = ReentrantReadWriteLock()

    /**
     * Passing null clears the stored context, and get() then throws.
     */
    internal fun setContext(context: Context?) {
        mLock.write {
            sContext = context
        }
    }

    @JvmStatic
    fun getOrNull(): Context? {
        val contextTemp = mLock.read {
            // Grab application context from context to prevent null or leak risk.
            // In case of the getApplicationContext return null, still return the origin context.
            sContext?.applicationContext ?: sContext
        }
        // Stores the application context in place of the original, so later reads return it and
        // the original is no longer held.
        if (contextTemp != null) {
            mLock.write {
                sContext = contextTemp
            }
        }
        return contextTemp
    }

    @JvmStatic
    fun get(): Context {
        return getOrNull()
            ?: throw IllegalStateException("SynoContextProvider is NULL")
    }
}
