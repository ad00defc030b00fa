/*
 * Shows storage usage as a horizontal progress bar with used size, total size and a percentage,
 * inside a card from an inflated layout. The constructor first reads styled attributes, which can
 * hide the card background, the title and a top spacer, and can change the bar height and
 * horizontal padding. It then binds the child views, applies the bar height and background, and
 * renders once with zero usage. Callers pass new byte counts to setUsage, which stores them and
 * reruns updateView, so the shown values come from mUsed and mTotal.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.ByteValue
import com.zalvono.activeinsight.extensions.withPrecision

class StorageUsageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults in dp, converted to pixels by toPx when the fields below are initialized.
     */
    companion object {
        private const val DEFAULT_BAR_HEIGHT = 8f
        private const val DEFAULT_HORIZONTAL_PADDING = 20f
    }

    private var mNoBackground: Boolean = false
    private var mShowTitle = false
    private var mTotal: Long = 0
    private var mUsed: Long = 0
    /**
     * Pixel values that initAttribute may replace.
     */
    private var mBarHeight: Int = toPx(DEFAULT_BAR_HEIGHT).toInt()
    private var mHorizontalPadding: Int = toPx(DEFAULT_HORIZONTAL_PADDING).toInt()

    private val mCardView: CardView
    private val mUsageBar: ProgressBar
    private val mTitle: TextView
    private val mUsedText: TextView
    private val mTotalText: TextView
    private val mPercentText: TextView

    init {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        addView(
            inflate(
                context,
                R.layout.view_storage_usage_info,
                null
            ),
            layoutParams
        )

        // Init
        initAttribute(attrs)

        // Get view
        mCardView = findViewById(R.id.container)
        // initAttribute ran before these lookups, so it finds its own views with findViewById; the
        // fields bound here are what updateView writes to.
        mUsageBar = findViewById(R.id.storage_usage_bar)
        mTitle = findViewById(R.id.title)
        mUsedText = findViewById(R.id.storage_used)
        mTotalText = findViewById(R.id.storage_total)
        mPercentText = findViewById(R.id.storage_usage_percent)

        // Adjust layout values
        (mUsageBar.layoutParams as? ConstraintLayout.LayoutParams)?.also {
            // Applies mBarHeight, possibly replaced by attributes, only when the bar's params are
            // ConstraintLayout params; assigning layoutParams back in the next step makes the bar
            // re-lay out with the new height.
            it.height = mBarHeight
        }?.also {
            mUsageBar.layoutParams = it
        }

        if (mNoBackground) {
            mCardView.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.transparent))
        }
        // The first render uses mUsed and mTotal of zero, so the bar is empty and the percentage
        // is zero.
        updateView()
    }

    fun setUsage(usedBytes: Long, totalBytes: Long) {
        mUsed = usedBytes
        mTotal = totalBytes
        updateView()
    }

    /**
     * A total of 0 yields 0 and avoids dividing by zero; used above total is capped at 100. For
     * example, 750 used of 1000 gives 75.0, and 1500 used of 1000 gives 100.
     */
    private fun getPercentage(): Float {
        return if (mTotal == 0L) {
            0f
        } else {
            if (mUsed > mTotal) {
                100f
            } else {
                mUsed * 100f / mTotal
            }
        }
    }

    /**
     * The bar gets the percentage truncated to an int, so 74.9 shows 74, while the label keeps one
     * decimal through withPrecision. Both sizes are formatted by ByteValue with one decimal, and
     * the total gets a " / " prefix so it reads after the used value.
     */
    private fun updateView() {
        val percentage = getPercentage()
        mUsageBar?.let {
            it.progress = percentage.toInt()
        }
        val usedSize = ByteValue(mUsed.toDouble())
        val totalSize = ByteValue(mTotal.toDouble())
        mTitle?.visibility = if (mShowTitle) View.VISIBLE else View.GONE
        mUsedText?.text = usedSize.toString(precision = 1)
        mTotalText?.text = totalSize.toString(precision = 1).let { " / $it" }
        mPercentText?.text = "${percentage.withPrecision(1)}%"
    }

    /**
     * Attributes are read by index from the StorageUsageView styleable. A missing padding flag
     * counts as true: the top spacer is shown and mHorizontalPadding is applied on both sides.
     * False hides the spacer and leaves the layout's own padding. Any exception is swallowed and
     * leaves the defaults.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StorageUsageView)
            mNoBackground = typedArray.getBoolean(2, false)
            mShowTitle = typedArray.getBoolean(3, false)
            mBarHeight = typedArray.getDimensionPixelSize(0, mBarHeight)
            val padding = typedArray.getBoolean(4, true)

            findViewById<View>(R.id.storage_top_padding)?.apply {
                visibility = if (padding) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if (padding) {
                mHorizontalPadding = typedArray.getDimensionPixelSize(1, mHorizontalPadding)
                findViewById<View>(R.id.storage_usage_layout).apply {
                    setPadding(mHorizontalPadding, 0, mHorizontalPadding, 0)
                }
            }
            typedArray.recycle()
        } catch (ignored: Exception) {
            // Nop
        }
    }

    /**
     * Uses the current display density; for example, 8dp at density 2.0 gives 16px.
     */
    private fun toPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
