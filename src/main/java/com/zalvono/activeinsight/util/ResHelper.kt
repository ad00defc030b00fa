/*
 * Keeps the application context in a process-wide singleton so strings, colors and a CSS template
 * can be read without passing a Context around. init must be called first: it stores the
 * application context once, then loads the CSS asset on an IO coroutine while holding mLock, which
 * getCssTemplate also takes, so a read never overlaps that write.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ResHelper {
    private const val CSS_ASSETS_PATH = "issue_sop.css"

    /**
     * Accessing this before init throws, since the property is lateinit.
     */
    private lateinit var context: Context
    private lateinit var mCssTemplate: String
    internal val mLock = ReentrantLock()

    fun init(context: Context) {
        if (context.applicationContext == null) {
            throw IllegalStateException("context.getApplicationContext is null, maybe you call too early")
        }

        // Lock-free fast path for repeat calls; the recheck inside the lock keeps only the first
        // caller's application context.
        if (this::context.isInitialized) {
            return
        }
        mLock.withLock {
            if (!this::context.isInitialized) {
                this.context = context.applicationContext
            }
        }

        // Load the CSS template from assets in the background; fall back to empty on failure
        GlobalScope.launch(Dispatchers.IO) {
            mLock.withLock {
                mCssTemplate = try {
                    context.assets.open(CSS_ASSETS_PATH).bufferedReader(Charsets.UTF_8).use { it.readText() }
                } catch (e: Exception) {
                    ""
                }
            }
        }
    }

    fun getString(resId: Int): String {
        return context.getString(resId)
    }

    fun getString(resId: Int, vararg formatArgs: Any): String {
        return context.getString(resId, *formatArgs)
    }

    fun getColor(resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    fun getCssTemplate(): String {
        mLock.withLock {
            return mCssTemplate
        }
    }
}
