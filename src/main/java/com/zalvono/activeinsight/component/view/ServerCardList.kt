/*
 * Combines two ServerStatusCardView cards, critical and warning, inflated from a layout, and
 * passes taps on either card to one optional listener along with which card was tapped. The
 * isEvent flag is read once from XML attributes during init. It decides whether setCounts labels
 * the numbers as events or as hosts. Callers push counts through setCounts and register for taps
 * with setOnCardClickListener.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.extensions.getResString

class ServerCardList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Tells the listener which of the two cards was tapped.
     */
    enum class Type { CRITICAL, WARNING }

    fun interface OnCardClickListener {
        fun onCardClick(type: Type, cardView: ServerStatusCardView)
    }

    private val mCritical: ServerStatusCardView
    private val mWarning: ServerStatusCardView
    private var isEvent = false
    /**
     * Null means taps are ignored.
     */
    private var mOnClickListener: OnCardClickListener? = null

    fun setOnCardClickListener(listener: OnCardClickListener?) {
        this.mOnClickListener = listener
    }

    init {
        addView(
            CardView.inflate(
                context,
                R.layout.view_servers_list,
                null
            )
        )

        mCritical = findViewById(R.id.card_critical)
        mWarning = findViewById(R.id.card_warning)

        // This view listens to both cards itself and routes their taps through onClick.
        mCritical.setOnClickListener(this)
        mWarning.setOnClickListener(this)

        // Runs last so isEvent is settled before any setCounts call; with no attrs, isEvent stays
        // false and host wording is used.
        initAttribute(attrs)
    }

    /**
     * A null argument leaves that card untouched. Zero and any count above one get the plural
     * unit, and any other value gets the singular. For example, critical = 0 shows "0" with the
     * plural string, critical = 1 shows the singular, and -1 also shows the singular.
     */
    fun setCounts(critical: Int? = null, warning: Int? = null) {
        val multipleUnit = getResString(if (isEvent) R.string.mobile_common__str_event_plural else R.string.mobile_common__str_hosts_plural)
        val singleUnit = getResString(if (isEvent) R.string.mobile_common__str_event else R.string.mobile_common__str_host)

        critical?.let {
            mCritical.setCount(critical.toString())
            if (critical > 1 || critical == 0) mCritical.setUnit(multipleUnit) else mCritical.setUnit(singleUnit)
        }
        warning?.let {
            mWarning.setCount(warning.toString())
            if (warning > 1 || warning == 0) mWarning.setUnit(multipleUnit) else mWarning.setUnit(singleUnit)
        }
    }

    /**
     * Maps the tapped view's id to a Type. A view that is not a ServerStatusCardView, or has
     * another id, yields null and nothing is reported; nothing is reported without a listener
     * either.
     */
    override fun onClick(view: View?) {
        val cardView = view as? ServerStatusCardView
        val type = when (cardView?.id) {
            R.id.card_critical -> Type.CRITICAL
            R.id.card_warning -> Type.WARNING
            else -> null
        }
        mOnClickListener?.let { listener ->
            type?.let { listener.onCardClick(it, view as ServerStatusCardView) }
        }
    }

    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ServerCardList)
            // Reads the first entry of the ServerCardList styleable; if reading fails, the
            // exception is swallowed and isEvent stays false.
            isEvent = typedArray.getBoolean(0, false)
            typedArray.recycle()
        } catch (ignored: Exception) {
            // Nop
        }
    }
}
