/*
 * Renders a list of saved filter conditions, plus extra action buttons, in a RecyclerView. Each
 * FilterHistoryItem's type picks the holder: type 0 inflates a condition row, and any other type
 * inflates a button row. A condition row turns the condition's display map into one styled line of
 * "key: values" pairs. When the condition has highlight text, keys are dimmed and matches of the
 * highlight inside values are recolored. Clicks are not handled here but forwarded through three
 * nullable listener properties set by the owner; while a listener is null, the matching click does
 * nothing.
 */
package com.zalvono.activeinsight.component.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.data.ui.FilterHistoryItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.util.ApiConst

class FilterConditionAdapter : ListAdapter<FilterHistoryItem, FilterConditionAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val ITEM_SEPARATOR = ", "
        private const val KEY_VALUE_SEPARATOR = ": "
        /**
         * List diffs defer to FilterHistoryItem itself: isItemTheSame decides identity, so a
         * changed item is updated in place instead of removed and re-added, and isContentTheSame
         * decides whether the row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FilterHistoryItem>() {
            override fun areItemsTheSame(oldItem: FilterHistoryItem, newItem: FilterHistoryItem) = oldItem.isItemTheSame(newItem)
            override fun areContentsTheSame(oldItem: FilterHistoryItem, newItem: FilterHistoryItem) = oldItem.isContentTheSame(newItem)
        }
    }

    /**
     * Receives the row's condition when its icon is tapped; itemClickListener gets it when the
     * rest of the row is tapped, and extraItemClickListener gets a button row's btnId. Listeners
     * are read at click time, so setting them after binding still takes effect.
     */
    var iconClickListener: ((FilterConditions) -> Unit)? = null
    var itemClickListener: ((FilterConditions) -> Unit)? = null
    var extraItemClickListener: ((Int) -> Unit)? = null

    /**
     * The item's own type becomes the view type, so onCreateViewHolder must agree with the values
     * FilterHistoryItem uses: 0 is a condition row and every other value falls to the button
     * branch.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_history, parent, false))
            else -> ButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_extra_button, parent, false))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    inner class ButtonViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val context: Context = rootView.context
        private val rootLayout = rootView.findViewById<View>(R.id.layout)
        private val text = rootView.findViewById<TextView>(R.id.text)

        /**
         * Title, color resource and click id all come from the item; btnColorRes is resolved
         * against this view's context on every bind.
         */
        override fun bindData(item: FilterHistoryItem) {
            text?.text = item.btnTitle
            text?.setTextColor(ContextCompat.getColor(context, item.btnColorRes))
            rootLayout?.setOnClickListener {
                extraItemClickListener?.invoke(item.btnId)
            }
        }
    }

    inner class ItemViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val rootLayout: ConstraintLayout? = rootView.findViewById(R.id.root_layout)
        private val textContent: TextView? = rootView.findViewById(R.id.txt_content)
        private val icon: ImageView? = rootView.findViewById(R.id.img_icon)

        private val colorTitle = ContextCompat.getColor(rootView.context, R.color.colorFont2)
        private val colorGrey = ContextCompat.getColor(rootView.context, R.color.colorFont3)
        private val colorValue = ContextCompat.getColor(rootView.context, R.color.colorFont1)

        /**
         * An item without a condition leaves the row's text and click listeners as they were.
         */
        override fun bindData(item: FilterHistoryItem) {
            item.condition?.let { condition ->
                textContent?.text = getDisplaySpan(condition)
                icon?.setOnClickListener {
                    iconClickListener?.invoke(condition)
                }
                rootLayout?.setOnClickListener {
                    itemClickListener?.invoke(condition)
                }
            }
        }

        private fun newSpan(color: Int) : ForegroundColorSpan {
            return ForegroundColorSpan(color)
        }

        /**
         * Builds one line from the condition's display map, in the map's iteration order. For
         * example, entries Host -> [web1, web2] and Profile -> [p1] with no highlight give "Host:
         * web1, web2, Profile: p1", with keys and separators in colorTitle and values in
         * colorValue. An empty map yields a plain error marker string instead of a styled line.
         */
        private fun getDisplaySpan(conditions: FilterConditions): CharSequence {
            val map = conditions.getConditionDisplayNameItem(rootView.context)
            if (map.isEmpty()) {
                return "@ERROR@ Invalid display count"
            }

            val spannableString = SpannableStringBuilder()

            // Keys and separators are dimmed to colorGrey when a highlight is present, so that
            // only the matched parts of values stand out.
            var defaultKeyColor = colorTitle
            val highlight = conditions.highlight
            if (highlight.isNullOrEmpty().not()) {
                defaultKeyColor = colorGrey
            }
            map.forEach { (key, item: FilterConditions.Item) ->
                var strings = item.displayStrings
                // Status values are raw strings mapped through ApiConst.IssueStatus to a string
                // resource before display.
                if (item is FilterConditions.Item.Status) {
                    strings = strings.map {
                        getResString(ApiConst.IssueStatus.fromString(it).resId)
                    }
                }
                // The separator goes before every pair but the first, detected by the builder
                // still being empty.
                if (spannableString.isNotEmpty()) {
                    spannableString.append(ITEM_SEPARATOR, newSpan(defaultKeyColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                spannableString.append(key + KEY_VALUE_SEPARATOR, newSpan(defaultKeyColor), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // A null highlight is passed as empty, which selects the plain-value branch of
                // getSpannedValue.
                spannableString.append(getSpannedValue(item.canBeSearch, highlight ?: "", strings))
            }
            return spannableString
        }

        /**
         * Returns the values joined by ITEM_SEPARATOR. With an empty highlight the whole run is
         * colorValue. Otherwise every value and separator starts in colorGrey, and, only when
         * highlightAble is true, each case-insensitive match inside a value gets a colorValue span
         * added over it.
         */
        private fun getSpannedValue(highlightAble: Boolean, highlight: String, displayStrings: List<String>): CharSequence {
            var start = 0
            val spannableString = SpannableStringBuilder()

            if (highlight.isEmpty()) {
                spannableString.append(displayStrings.joinToString(ITEM_SEPARATOR), newSpan(colorValue), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                return spannableString
            }

            displayStrings.forEach strings@{
                if (spannableString.isNotEmpty()) {
                    spannableString.append(ITEM_SEPARATOR, newSpan(colorGrey), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                spannableString.append(it, newSpan(colorGrey), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                if (!highlightAble) {
                    return@strings
                }
                // start is this value's offset in the builder, needed because indexOf positions
                // are relative to the value alone. Example: after "ab, " (length 4), appending
                // "xabab" with highlight "ab" gives start 4 and matches at 1 and 3, so spans cover
                // 5..7 and 7..9.
                start = spannableString.length - it.length
                // Colour every case-insensitive occurrence of the highlight within this value
                var index = it.indexOf(highlight, 0, true)
                while (index != -1) {
                    spannableString.setSpan(newSpan(colorValue), index + start, index + highlight.length + start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Searching again from index + 1 rather than index + highlight length lets
                    // overlapping matches, such as "aa" inside "aaa", each get a span.
                    index = it.indexOf(highlight, index + 1, true)
                }
            }

            return spannableString
        }
    }

    /**
     * Shared base so that onBindViewHolder can call bindData without knowing which of the two row
     * kinds it holds.
     */
    abstract inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bindData(item: FilterHistoryItem)
    }
}
