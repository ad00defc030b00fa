/*
 * Shows one status tile with a title, a count, an optional unit label and an optional circular
 * progress ring. Styled XML attributes set the initial title, count, unit, highlight color and
 * which optional parts are visible. After that, owners such as ServerCardList update the tile
 * through setCount and setUnit. setCount also drives the ring's progress and color when the ring
 * is enabled, and tints a count above zero with the configured color.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.zalvono.activeinsight.R

class ServerStatusCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mServers: TextView
    private val mUnit: TextView

    private val mPieChart: CircularProgressBar

    /**
     * Set only from attributes; decides whether setCount touches the ring.
     */
    private var showPieChart: Boolean = false
    /**
     * Color resource for counts above zero; the LC1 default means no highlight is applied.
     */
    private var colorRes: Int = R.color.LC1

    init {
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        addView(
            inflate(
                context,
                R.layout.view_cardview_item,
                null
            ),
            layoutParams
        )

        mServers = findViewById(R.id.txt_server_count)
        mUnit = findViewById(R.id.txt_unit)
        mPieChart = findViewById(R.id.pie_chart)

        initAttribute(attrs)
    }

    /**
     * count must parse as a Float, for example "12", because toFloat throws otherwise. The text
     * color is reset to LC1 first, so a count that drops to zero loses an earlier highlight. With
     * the ring shown, the count becomes its progress: 95 picks AC112, 85 picks AC113, and 80 or
     * below keeps the ring's current color.
     */
    fun setCount(count: String) {
        mServers.let {
            it.text = count
            it.setTextColor(ContextCompat.getColor(context, R.color.LC1))
        }
        if (showPieChart) {
            mPieChart.apply {
                progress = count.toFloat()
                if (count.toFloat() > 90f) progressBarColor = ContextCompat.getColor(
                    context,
                    R.color.AC112
                )
                else if (count.toFloat() > 80f) progressBarColor = ContextCompat.getColor(
                    context,
                    R.color.AC113
                )
            }
        }
        // For example, "3" with a custom colorRes turns the number that color, while "0" stays
        // LC1.
        if (colorRes != R.color.LC1 && count.toFloat() > 0f) {
            mServers.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    fun setUnit(unit: String) {
        mUnit.text = unit
    }

    /**
     * Attributes are read by index from the ServerStatusCardView styleable. showPieChart and the
     * visibilities are set before setUnit and setCount, so setCount sees the final ring setting.
     * Any exception stops the setup where it occurs and is swallowed; a count from XML that is not
     * numeric is one such case.
     */
    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ServerStatusCardView)
            val title = typedArray.getString(2)
            val count = typedArray.getString(1)
            val unit = typedArray.getString(5)
            colorRes = typedArray.getResourceId(0, R.color.LC1)
            val showUnit = typedArray.getBoolean(4, false)
            showPieChart = typedArray.getBoolean(3, false)

            // The title is set only here; a missing title gives empty text.
            this.findViewById<TextView>(R.id.txt_card_title)?.let { txtTitle ->
                txtTitle.text = title ?: ""
            }

            mUnit.visibility = if (showUnit) VISIBLE else GONE
            mPieChart.visibility = if (showPieChart) VISIBLE else GONE

            unit?.let {
                setUnit(it)
            }
            count?.let {
                setCount(it)
            }
            typedArray.recycle()
        } catch (ignored: Exception) {
            // Nop
        }
    }
}
