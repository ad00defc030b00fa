/*
 * Displays one title in an inflated layout. The title is kept in a string field and copied into a
 * text view. The constructor reads an optional item_title XML attribute into that field, then
 * initView copies it to the view, and the title property updates both later.
 */
package com.zalvono.activeinsight.component.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.zalvono.activeinsight.R

class OverviewItemView : FrameLayout {
    private var mTitle: String = ""
    private val mTitleView: TextView?

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        addView(
            FrameLayout.inflate(context, R.layout.view_overview_simple_item, null),
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )

        mTitleView = findViewById(R.id.title)

        initAttribute(attrs)
        // This must come after initAttribute, so the view shows the attribute's title rather than
        // the initial empty string.
        initView()
    }

    var title: CharSequence
        get() = mTitle
        set(title) {
            mTitle = title.toString()
            mTitleView?.text = mTitle
        }

    private fun initView() {
        mTitleView?.text = mTitle
    }

    private fun initAttribute(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        try {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.OverviewItemView)
            // A missing attribute keeps the current empty title instead of storing null.
            mTitle = ta.getString(R.styleable.OverviewItemView_item_title) ?: mTitle

            ta.recycle()
        } catch (e: Exception) {
        }
    }
}
