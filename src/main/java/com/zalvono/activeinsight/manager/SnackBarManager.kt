/*
 * Keeps one current Snackbar behind a lock and ranks show requests by Event declaration order, so
 * a visible bar is replaced only by a higher-ranked event. The recorded event resets to NONE when
 * the bar is dismissed, whether through dismiss() or through the bar's own callback.
 */
package com.zalvono.activeinsight.manager

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object SnackBarManager {
    enum class Event {
        NONE,
        REMOVE,
        SWITCH_TO,
        OFFLINE
    }

    private var mEvent = Event.NONE

    private var mSnackbar: Snackbar? = null
    private val mLock: ReentrantLock = ReentrantLock()

    val isShown: Boolean
        get() {
            mLock.withLock {
                return mSnackbar?.isShown ?: false
            }
        }

    fun show(
        anchor: View,
        message: String,
        event: Event
    ) {
        // Enums compare by ordinal: while a bar is showing, OFFLINE (3) replaces SWITCH_TO (2),
        // but another SWITCH_TO or a REMOVE returns here.
        if (isShown && event <= mEvent) {
            return
        }

        mLock.withLock {
            mSnackbar = generateSnackBar(anchor, message, event)
            mSnackbar?.show()
        }

        updateEvent(event)
    }

    fun dismiss() {
        if (isShown) {
            mLock.withLock {
                mSnackbar?.dismiss()
                mSnackbar = null
            }
            updateEvent(Event.NONE)
        }
    }

    private fun updateEvent(event: Event) {
        mEvent = event
    }

    private fun generateSnackBar(
        anchor: View,
        message: String,
        event: Event
    ): Snackbar {
        val duration = when (event) {
            // Offline notices stay until dismissed; every other event uses the long timeout.
            Event.OFFLINE -> Snackbar.LENGTH_INDEFINITE
            else -> Snackbar.LENGTH_LONG
        }

        val snackbar = Snackbar
            .make(anchor, message, duration)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    // A bar that show() has already replaced must not clear the newer bar or its
                    // event.
                    if (transientBottomBar != mSnackbar) {
                        return
                    }

                    mLock.withLock { mSnackbar = null }

                    updateEvent(Event.NONE)
                }
            })

        return snackbar
    }
}
