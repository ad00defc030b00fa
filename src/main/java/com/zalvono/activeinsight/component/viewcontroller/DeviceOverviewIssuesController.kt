/*
 * Drives the critical and warning issue rows inside the root view. The init block looks up each
 * row's four views once and stores them in a map keyed by row type. Each set*Count call passes
 * that row's type and fixed click listener to updateView, which writes the count and switches the
 * row between its enabled and disabled looks. The listeners read the callback fields only when a
 * click happens, so callbacks and counts can be set in either order.
 */
package com.zalvono.activeinsight.component.viewcontroller

import android.view.View
import android.widget.TextView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.view.IssueStatusLightView
import java.util.HashMap

class DeviceOverviewIssuesController(private val mRootView: View) {
    private enum class Type {
        CRITICAL, WARNING
    }

    /**
     * Holds one row's views so updateView can handle both rows through the same code.
     */
    private inner class ViewGroup(val layout: View, val text: TextView, val light: IssueStatusLightView, val count: TextView)

    private val mColorCritical = mRootView.context.getColor(R.color.red)
    private val mColorWarning = mRootView.context.getColor(R.color.orange)
    private val mColorEnableText = mRootView.context.getColor(R.color.colorFont1)
    private val mColorDisableText = mRootView.context.getColor(R.color.colorFont3)
    private val mColorDisableLight = mRootView.context.getColor(R.color.light)

    private val mViewMap = HashMap<Type, ViewGroup>()
    private var mOnCriticalClickCallback: (() -> Unit)? = null
    private var mOnWarningClickCallback: (() -> Unit)? = null

    /**
     * The callback is looked up at click time, so replacing it later takes effect without calling
     * setCriticalCount again; while it is null, a click does nothing.
     */
    private val mCriticalClickListener = View.OnClickListener { mOnCriticalClickCallback?.invoke() }
    private val mWarningClickListener = View.OnClickListener { mOnWarningClickCallback?.invoke() }

    fun setCriticalCount(count: Int) {
        updateView(Type.CRITICAL, count, mCriticalClickListener)
    }

    fun setWarningCount(count: Int) {
        updateView(Type.WARNING, count, mWarningClickListener)
    }

    fun setOnCriticalClickListener(listener: () -> Unit) {
        mOnCriticalClickCallback = listener
    }

    fun setOnWarningClickListener(listener: () -> Unit) {
        mOnWarningClickCallback = listener
    }

    /**
     * This runs after the colour fields and the map above are initialised, so updateView can use
     * both right after construction.
     */
    init {
        mViewMap[Type.CRITICAL] = ViewGroup(
            mRootView.findViewById(R.id.issue_critical_layout),
            mRootView.findViewById(R.id.txt_critical),
            mRootView.findViewById(R.id.critical_issue_light),
            mRootView.findViewById(R.id.txt_critical_count)
        )
        mViewMap[Type.WARNING] = ViewGroup(
            mRootView.findViewById(R.id.issue_warning_layout),
            mRootView.findViewById(R.id.txt_warning),
            mRootView.findViewById(R.id.warning_issue_light),
            mRootView.findViewById(R.id.txt_warning_count)
        )
    }

    /**
     * The row is enabled only for a positive count: CRITICAL with 3 shows "3", a red label and
     * light, and count text in colorFont1; 0 or -1 removes the listener and greys everything. The
     * early return applies only to a type the init block did not register.
     */
    private fun updateView(type: Type, count: Int, listener: View.OnClickListener) {
        val color = if (type == Type.CRITICAL) mColorCritical else mColorWarning
        val view = mViewMap[type] ?: return

        view.count.text = count.toString()
        if (count > 0) {
            view.layout.setOnClickListener(listener)
            view.layout.isClickable = true
            view.text.setTextColor(color)
            view.count.setTextColor(mColorEnableText)
            view.light.setColor(color)
        } else {
            view.layout.setOnClickListener(null)
            // On Android, setOnClickListener(null) leaves clickability unchanged, so it is cleared
            // here to make the disabled row ignore taps.
            view.layout.isClickable = false
            view.text.setTextColor(mColorDisableText)
            view.count.setTextColor(mColorDisableText)
            view.light.setColor(mColorDisableLight)
        }
    }
}
