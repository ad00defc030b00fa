/*
 * Draws one anti-aliased filled circle centred in the padded content area, using the colour most
 * recently set.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * A round status light filled with the colour given to setColor.
 */
class IssueStatusLightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setColor(@ColorInt color: Int) {
        mPaint.color = color
        // invalidate makes the new colour appear at the next draw.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The circle fits the smaller padded side. For example, a 40 by 30 view with padding 2 on
        // each side gives w 36 and h 26, a centre at 20 and 15, and radius 13.
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        canvas.drawCircle(paddingLeft + w / 2, paddingTop + h / 2, minOf(w, h) / 2, mPaint)
    }
}
