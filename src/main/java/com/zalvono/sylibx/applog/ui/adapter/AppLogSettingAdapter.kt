/*
 * Shows the log settings as a RecyclerView list in which each SettingViewItem's type picks one of
 * five row layouts and holders. Data flows from a submitted list through DiffUtil, which compares
 * items using SettingViewItem's own checks. getItemViewType then returns the type ordinal,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder calls the holder's
 * bindData. The host sets the two callback properties, which are read at click time rather than at
 * bind time, so they can be assigned before or after the list is shown.
 */
package com.zalvono.sylibx.applog.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalvono.sylibx.applog.core.SyLog
import com.zalvono.sylibx.applog.ui.R
import com.zalvono.sylibx.applog.ui.data.SettingViewItem

class AppLogSettingAdapter : ListAdapter<SettingViewItem, AppLogSettingAdapter.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Invoked when the logs row is tapped; while null, taps on that row do nothing.
     */
    var onLogClickListener: (() -> Unit)? = null
    /**
     * Receives the switch's new checked state on each change; while null, changes are ignored
     * here.
     */
    var onEnableLogToggle: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * Item identity and content equality are delegated to SettingViewItem, so its
         * isItemTheSame and isContentTheSame decide which rows DiffUtil moves, rebinds or
         * animates.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingViewItem>() {
            override fun areItemsTheSame(oldItem: SettingViewItem, newItem: SettingViewItem) = oldItem.isItemTheSame(newItem)
            override fun areContentsTheSame(oldItem: SettingViewItem, newItem: SettingViewItem) = oldItem.isContentTheSame(newItem)
        }
    }

    /**
     * The view type is the enum ordinal, and onCreateViewHolder maps it back by comparing against
     * the same ordinals, so both sides stay in step even if the enum constants are reordered.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // An ordinal with no branch here raises IllegalArgumentException, so a new Type value
        // needs its own layout and holder.
        return when {
            viewType == SettingViewItem.Type.TOGGLE.ordinal -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.applog_setting_item_main_switch_option, parent, false)
                EnableToggleViewHolder(rootView)
            }
            viewType == SettingViewItem.Type.SECTION.ordinal -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.applog_setting_item_section_header, parent, false)
                SectionViewHolder(rootView)
            }
            viewType == SettingViewItem.Type.ITEM.ordinal -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.applog_setting_item_section_item, parent, false)
                ItemViewHolder(rootView)
            }
            viewType == SettingViewItem.Type.LOGS.ordinal -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.applog_setting_item_logs, parent, false)
                LogsViewHolder(rootView)
            }
            viewType == SettingViewItem.Type.CUSTOM.ordinal -> {
                val rootView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.applog_setting_item_custom_item, parent, false)
                CustomViewHolder(rootView)
            }
            else -> throw IllegalArgumentException("onCreateViewHolder with invalid item type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    /**
     * Shared base type that lets onBindViewHolder call bindData without knowing which row kind it
     * holds.
     */
    abstract inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bindData(item: SettingViewItem)
    }

    inner class EnableToggleViewHolder(private val rootView: View) : ViewHolder(rootView) {
        /**
         * Nullable lookup: a layout without switch_enable leaves the row without a working switch
         * instead of crashing.
         */
        private val mSwitch: Switch? = rootView.findViewById(R.id.switch_enable)

        override fun bindData(item: SettingViewItem) {
            // The checked state comes from SyLog.enabled at bind time, not from the item.
            mSwitch?.isChecked = SyLog.enabled
            // The lambda only forwards isChecked to onEnableLogToggle and does not change
            // SyLog.enabled itself.
            mSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
                onEnableLogToggle?.invoke(isChecked)
            }
        }
    }

    inner class SectionViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val mTitle: TextView? = rootView.findViewById(R.id.section_name)

        override fun bindData(item: SettingViewItem) {
            mTitle?.text = item.title
        }
    }

    inner class ItemViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val mTitle: TextView? = rootView.findViewById(R.id.item_title)
        private val mValue: TextView? = rootView.findViewById(R.id.item_value)

        override fun bindData(item: SettingViewItem) {
            mTitle?.text = item.title
            mValue?.text = item.value
        }
    }

    inner class LogsViewHolder(private val rootView: View) : ViewHolder(rootView) {
        override fun bindData(item: SettingViewItem) {
            // The item is not read, so every logs row performs the same action.
            rootView.findViewById<View>(R.id.layout_root)?.setOnClickListener {
                onLogClickListener?.invoke()
            }
        }
    }

    inner class CustomViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val mTitle: TextView? = rootView.findViewById(R.id.item_title)
        private val mLayoutRoot: View? = rootView.findViewById(R.id.layout_root)

        override fun bindData(item: SettingViewItem) {
            mTitle?.text = item.title
            // The click uses the item captured at this bind, so a recycled holder acts on
            // whichever item it was bound to last.
            mLayoutRoot?.setOnClickListener {
                val pendingIntent = item.pendingIntent
                if(pendingIntent != null) {
                    // Any failure from send is logged under the item's title instead of
                    // propagating out of the click handler.
                    try {
                        pendingIntent.send()
                    } catch (t: Throwable) {
                        SyLog.e(item.title, t)
                    }
                } else {
                    // With no intent attached, a click only logs a warning.
                    SyLog.w("${item.title} pendingIntent is null")
                }
            }
        }
    }
}
