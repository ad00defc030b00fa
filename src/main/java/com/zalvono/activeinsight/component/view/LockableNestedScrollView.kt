/*
 * Passes touch handling on to NestedScrollView only while unlocked. The lock stays in force until
 * setLocked(false) is called.
 */
package com.zalvono.activeinsight.component.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that ignores touches while locked, so a drag on a chart inside it is not
 * taken over as a scroll.
 */
class LockableNestedScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : NestedScrollView(context, attrs, defStyle) {

    private var mLocked = false

    fun setLocked(locked: Boolean) {
        mLocked = locked
    }

    /**
     * When locked, super is not called because of the short-circuit, so the scroll view neither
     * intercepts nor handles the event, and the touch stays with the child.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = !mLocked && super.onInterceptTouchEvent(ev)

    /**
     * Lint is silenced because onTouchEvent is overridden without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = !mLocked && super.onTouchEvent(ev)
}
