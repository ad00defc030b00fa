/*
 * Shows a flat list of StorageItem rows in a RecyclerView, where each item's type selects one of
 * four row layouts: server info, section header, volume or disk. getItemViewType turns the item
 * type into its ordinal, onCreateViewHolder maps that ordinal back to a layout and holder
 * subclass, and onBindViewHolder passes the item to that holder's bindData. Volume and disk rows
 * both use getStatusSpan to show a colored status in parentheses. The companion DIFF_CALLBACK lets
 * ListAdapter work out list updates by matching rows on type plus a per-type key, then comparing
 * the fields each holder displays.
 */
package com.zalvono.activeinsight.component.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.ui.StorageItem
import com.zalvono.activeinsight.extensions.join
import com.zalvono.activeinsight.extensions.setVisible
import com.zalvono.activeinsight.util.FileUtil
import com.zalvono.activeinsight.util.Util

class ServerStorageAdapter :
        ListAdapter<StorageItem, ServerStorageAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Common base so onBindViewHolder can bind any row without knowing its concrete holder; each
     * subclass looks up its views once, when it is constructed, and uses safe calls so a view id
     * missing from the inflated layout is skipped rather than crashing.
     */
    abstract inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bindData(item: StorageItem)
    }

    inner class ServerInfoViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val serverLabel: TextView? = rootView.findViewById(R.id.server_label)
        private val serverInfo: TextView? = rootView.findViewById(R.id.server_info)

        @SuppressLint("SetTextI18n")
        public override fun bindData(item: StorageItem) {
            // Name, model and serial are joined with ", ", so "NAS", "M1" and "123" give "NAS, M1,
            // 123".
            serverInfo?.text =
                    item.serverName.plus(", ").plus(item.serverModel).plus(", ")
                            .plus(item.serverSerial)
            // The profile label's visibility follows whether the profile string is non-empty.
            serverLabel?.setVisible(item.serverProfile.isNotEmpty())
            serverLabel?.text = item.serverProfile
        }
    }

    inner class SectionViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val section: TextView? = rootView.findViewById(R.id.section_name)
        override fun bindData(item: StorageItem) {
            section?.text = item.sectionName
        }
    }

    inner class VolumeViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val volumeName: TextView? = rootView.findViewById(R.id.volume_name)
        private val volumeState: TextView? = rootView.findViewById(R.id.volume_state)
        private val volumeUsage: ProgressBar? = rootView.findViewById(R.id.volume_usage)
        private val volumeUsePercent: TextView? = rootView.findViewById(R.id.volume_usage_percent)
        private val volumeUsed: TextView? = rootView.findViewById(R.id.volume_used)
        private val volumeTotal: TextView? = rootView.findViewById(R.id.volume_total)

        override fun bindData(item: StorageItem) {
            val totalSpace = item.volumeTotalSpace
            val usedSpace = item.volumeUsedSpace
            volumeName?.text = item.volumeName
            volumeState?.text = getStatusSpan(
                    rootView.context,
                    item.volumeState,
                    item.volumeStateColorRes
            )
            // An empty or unknown total size shows as 0% usage
            var usagePercent = if (totalSpace > 0L) (100L * usedSpace / totalSpace).toInt() else 0
            // The percentage is computed in Long with the multiply before the divide, so 37 used
            // of 200 gives 3700 / 200 = 18 instead of truncating to 0 first. Used space above
            // total would give more than 100 (150 of 100 gives 150), so it is capped to keep the
            // bar in range.
            if (usagePercent > 100) {
                usagePercent = 100
            }
            volumeUsage?.progress = usagePercent
            // The text percentage comes from Util using the raw sizes, not from the capped bar
            // value above.
            volumeUsePercent?.text = Util.getStorageUsedPercentString(usedSpace, totalSpace)
            // Sizes are formatted by FileUtil with the argument 1, and the returned parts are
            // joined with a single space.
            volumeUsed?.text = FileUtil.getSpaceSizeString(usedSpace, 1).join(" ")
            // The leading " / " lets the used and total views read together as "used / total".
            volumeTotal?.text =
                    " / ".plus(FileUtil.getSpaceSizeString(totalSpace, 1).join(" "))
        }
    }

    inner class DiskViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val diskName: TextView? = rootView.findViewById(R.id.disk_name)
        private val diskStatus: TextView? = rootView.findViewById(R.id.disk_status)
        private val diskInfo: TextView? = rootView.findViewById(R.id.disk_info)

        @SuppressLint("SetTextI18n")
        override fun bindData(item: StorageItem) {
            diskName?.text = item.diskName
            diskStatus?.text = getStatusSpan(
                    rootView.context,
                    item.diskStatus,
                    item.diskStateColorRes
            )
            diskInfo?.text = item.diskModel
        }
    }

    /**
     * Builds "(status)" with only the status text colored. requestColor must be a color resource
     * id, because ContextCompat.getColor resolves it through the context's resources. The
     * INCLUSIVE_EXCLUSIVE flag keeps text appended after the span uncolored, so the closing ")"
     * keeps the default color.
     */
    private fun getStatusSpan(
            context: Context,
            requestStatus: String,
            @ColorRes requestColor: Int
    ): CharSequence {
        val color = ContextCompat.getColor(context, requestColor)
        return SpannableStringBuilder().apply {
            append("(")
            append(requestStatus, ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(")")
        }
    }

    /**
     * The enum ordinal serves as the view type, and onCreateViewHolder decodes it with the same
     * ordinals, so the two methods must change together.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return item.type.ordinal
    }

    /**
     * Inflating with attachToRoot false lets the parent supply layout params while RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder: ViewHolder = when (viewType) {
            StorageItem.Type.SERVERINFO.ordinal -> {
                val serverInfoView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_storage_server_info, parent, false)
                ServerInfoViewHolder(serverInfoView)
            }
            StorageItem.Type.SECTION.ordinal -> {
                val sectionView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_section_header, parent, false)
                SectionViewHolder(sectionView)
            }
            StorageItem.Type.VOLUME.ordinal -> {
                val volumeView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_storage_volume_info, parent, false)
                VolumeViewHolder(volumeView)
            }
            StorageItem.Type.DISK.ordinal -> {
                val diskView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_storage_disk_info, parent, false)
                DiskViewHolder(diskView)
            }
            else -> {
                // Reached only if a view type outside the four StorageItem.Type ordinals is
                // requested.
                throw IllegalArgumentException("onCreateViewHolder with invalid item type")
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Dispatches to whichever holder subclass onCreateViewHolder created for this position's
        // type.
        holder.bindData(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK =
                object : DiffUtil.ItemCallback<StorageItem>() {
                    // Items of different types never match. Any two SERVERINFO items count as the
                    // same row, sections are keyed by name, volumes by volumeId and disks by
                    // diskId.
                    override fun areItemsTheSame(oldItem: StorageItem, newItem: StorageItem):
                            Boolean {
                        if (oldItem.type != newItem.type)
                            return false
                        // The when is an expression over the enum with no else, so adding a Type
                        // value fails to compile until a branch is added here and in
                        // areContentsTheSame.
                        return when (oldItem.type) {
                            StorageItem.Type.SERVERINFO -> true
                            StorageItem.Type.SECTION -> (oldItem.sectionName == newItem.sectionName)
                            StorageItem.Type.VOLUME -> (oldItem.volumeId == newItem.volumeId)
                            StorageItem.Type.DISK -> (oldItem.diskId == newItem.diskId)
                        }
                    }

                    // DiffUtil calls this only for pairs that areItemsTheSame accepted. It
                    // compares exactly the fields the holders bind, so a change in any other
                    // StorageItem field does not trigger a rebind.
                    override fun areContentsTheSame(oldItem: StorageItem, newItem: StorageItem):
                            Boolean {
                        if (oldItem.type != newItem.type) {
                            return false
                        }
                        return when (oldItem.type) {
                            StorageItem.Type.SERVERINFO -> {
                                (oldItem.serverModel == newItem.serverModel &&
                                        oldItem.serverName == newItem.serverName &&
                                        oldItem.serverProfile == newItem.serverProfile &&
                                        oldItem.serverSerial == newItem.serverSerial)
                            }
                            // For sections the name is both the key and the only content, so this
                            // is true whenever areItemsTheSame was.
                            StorageItem.Type.SECTION -> (oldItem.sectionName == newItem.sectionName)
                            // Raw used and total sizes are compared rather than the derived
                            // percentage, so any size change rebinds even if the shown percent
                            // stays the same.
                            StorageItem.Type.VOLUME -> {
                                (oldItem.volumeName == newItem.volumeName &&
                                        oldItem.volumeState == newItem.volumeState &&
                                        oldItem.volumeStateColorRes == newItem.volumeStateColorRes
                                        && oldItem.volumeUsedSpace == newItem.volumeUsedSpace
                                        && oldItem.volumeTotalSpace == newItem.volumeTotalSpace)
                            }
                            // Disk rows rebind when the name, model, status text or status color
                            // changes, matching what DiskViewHolder displays.
                            StorageItem.Type.DISK -> {
                                (oldItem.diskName == newItem.diskName &&
                                        oldItem.diskModel == newItem.diskModel &&
                                        oldItem.diskStatus == newItem.diskStatus
                                        && oldItem.diskStateColorRes == newItem.diskStateColorRes)
                            }
                        }
                    }
                }
    }
}
