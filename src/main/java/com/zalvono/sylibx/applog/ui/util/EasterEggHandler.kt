/*
 * Keeps the remaining tap count and the one view whose click listener it owns.
 */
package com.zalvono.sylibx.applog.ui.util

import android.view.View

/**
 * Counts taps on a view. Each tap calls back with the taps still needed; the call with 0 is the
 * trigger, after which the handler stays quiet.
 */
class EasterEggHandler(count: Int, private val onTriggeredCallback: (remainCount: Int) -> Unit) {
    private var mRemainCount = count
    private var mView: View? = null

    fun bind(view: View) {
        unbind()
        mView = view
        view.setOnClickListener {
            // With count 3, taps call back 2, 1 and then 0. Later taps do nothing, and binding
            // again does not reset the count.
            if (mRemainCount > 0) onTriggeredCallback(--mRemainCount)
        }
    }

    fun unbind() {
        mView?.setOnClickListener(null)
        mView = null
    }
}
