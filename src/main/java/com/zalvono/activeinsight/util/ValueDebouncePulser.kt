package com.zalvono.activeinsight.util

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Create a Pulser which observes a value. When the value is different from the targetValue,
 * it init a delayed job that pulses false. Once the targetValue is entered, the mJob will be
 * canceled and a true pulse is sent instantly.
 */
internal class ValueDebouncePulser<T>(
    private val coroutineScope: CoroutineScope,
    private val debounceMs: Long,
    private val targetValue: T,
    private val onPulse: (Boolean) -> Unit
) {
    private var mJob: Job? = null
    private val mLock = ReentrantLock()

    private suspend fun sendPulse(isTarget: Boolean) {
        withContext(Dispatchers.Main) {
            onPulse.invoke(isTarget)
        }
    }

    /**
     * A target value cancels any pending false pulse and sends true at once. Other values start at
     * most one delayed false pulse, and repeats don't restart the timer.
     */
    fun addValue(value: T) {
        if (value == targetValue) {
            mLock.withLock {
                mJob?.cancel()
                mJob = null
                // Blocks the caller, while holding the lock, until onPulse has run on the main
                // thread.
                runBlocking {
                    sendPulse(true)
                }
            }
        } else if (mJob == null) {
            mLock.withLock {
                // Checked again under the lock, because another thread may have started a job
                // after the unlocked null check.
                mJob = mJob ?: coroutineScope.launch(Dispatchers.IO) {
                    delay(debounceMs)
                    sendPulse(false)
                    // Cleared under the lock so that the next non-target value can start a new
                    // timer.
                    mLock.withLock {
                        mJob = null
                    }
                }
            }
        }
    }
}
