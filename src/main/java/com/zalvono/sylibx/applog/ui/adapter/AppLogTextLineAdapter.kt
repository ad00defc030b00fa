/*
 * Shows log text with one string per row and indents each row with a leading-margin span, so
 * wrapped continuation lines sit twice as deep as the first line. DiffUtil treats two rows as the
 * same item only when they are the same String instance, and compares their contents by equality.
 */
package com.zalvono.sylibx.applog.ui.adapter

import android.content.Context
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalvono.sylibx.applog.ui.R

class AppLogTextLineAdapter : ListAdapter<String, AppLogTextLineAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            // Because identity is checked by reference, an equal line held in a different String
            // object counts as a different item, which gives a remove plus an insert rather than a
            // rebind.
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem === newItem
        }
        /**
         * The first-line indent in dp; continuation lines use double this value.
         */
        private const val MARGIN_FIRST_LINE_DP = 8f
    }

    /**
     * Converts dp to pixels using the display density; for example, 8 dp at density 2.0 gives 16
     * px.
     */
    private fun Float.toPx(context: Context) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.applog_item_text_line, parent, false)
        return ViewHolder(rootView)
    }

    inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val mText: TextView? = rootView.findViewById(R.id.textView)
        /**
         * Computed once per holder; for example, at density 3.0 this gives 24 px, and continuation
         * lines get 48 px.
         */
        private val mFirstLineMargin = MARGIN_FIRST_LINE_DP.toPx(rootView.context).toInt()
        private val mOtherLineMargin = mFirstLineMargin * 2

        fun bindData(line: String) {
            // Wrapped lines are indented further than the first line
            val spannable = SpannableString(line)
            spannable.setSpan(
                LeadingMarginSpan.Standard(mFirstLineMargin, mOtherLineMargin),
                0,
                line.length,
                0
            )
            mText?.text = spannable
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

}
