/*
 * Shows a device's storage as one scrolling list of different row kinds: device info, total usage,
 * section headers, pools, volumes, disks, RAID/hot-spare headers and an update-period row.
 * getItemViewType reports each item's numeric type. onCreateViewHolder maps that number to a
 * layout and a ViewHolder subclass. onBindViewHolder passes the item to that holder's bindData,
 * which in most holders casts it to the expected StorageItem subtype and returns without binding
 * on a mismatch. When a new list is submitted, DiffUtil relies on StorageItem's own identity and
 * content checks. Volume and disk rows use their first/last flags to round the corners of a
 * grouped block and to show a trailing spacer.
 */
package com.zalvono.activeinsight.component.adapter

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.view.StorageUsageView
import com.zalvono.activeinsight.component.viewcontroller.ktx.radiusController
import com.zalvono.activeinsight.component.viewcontroller.ktx.setByFirstLast
import com.zalvono.activeinsight.data.local.ByteValue
import com.zalvono.activeinsight.data.ui.StorageItem
import com.zalvono.activeinsight.util.DeviceHelper

class DeviceStorageAdapter : ListAdapter<StorageItem, DeviceStorageAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks delegate to StorageItem. areItemsTheSame decides whether an old and a new
         * row are the same entry, so it can be kept or moved. areContentsTheSame decides whether
         * that kept row needs to be bound again.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StorageItem>() {

            override fun areItemsTheSame(oldItem: StorageItem, newItem: StorageItem): Boolean {
                return oldItem.isItemTheSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: StorageItem,
                newItem: StorageItem
            ): Boolean {
                return oldItem.isContentTheSame(newItem)
            }
        }

        /**
         * Guideline offsets given in dp. toPx converts them to pixels before they are applied in
         * DiskViewHolder.setHorizontalMargin.
         */
        private const val HORIZONTAL_MARGIN_0_DP = 0
        private const val HORIZONTAL_MARGIN_14_DP = 14
    }

    /**
     * The returned type must be one of the values onCreateViewHolder handles. Any other value
     * makes it throw IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // View types come from StorageItem.type
        return when (viewType) {
            0 -> DeviceInfoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_server_info, parent, false)
            )
            1 -> TotalUsageViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_total_usage, parent, false)
            )
            2 -> SectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_section_header, parent, false)
            )
            3 -> PoolViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_pool_info, parent, false)
            )
            4 -> VolumeViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_volume_info, parent, false)
            )
            5 -> DiskViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_disk_info, parent, false)
            )
            // Two view types share this layout and holder. Its bindData fills the title only when
            // the item is a RaidHotSpareSection.
            6, 7 -> RaidHotSpareHeaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_storage_raid_hotspare_section, parent, false)
            )
            8 -> PeriodViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_update_period, parent, false)
            )
            else -> throw IllegalArgumentException("onCreateViewHolder with invalid item type")
        }
    }

    /**
     * The holder was created for this position's view type, so the item is normally the subtype
     * its bindData expects.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindData(item)
    }

    /**
     * Base for every row holder. It keeps the root view and its context for the subclasses and
     * supplies the shared status-span helper.
     */
    abstract inner class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        protected val rootView: View = rootView
        protected val context = rootView.context
        abstract fun bindData(rawItem: StorageItem)
        /**
         * Wraps the status in parentheses and colours only the status text. For example, "Normal"
         * becomes "(Normal)" with the colour on the six letters. Because the span is inclusive at
         * its start and exclusive at its end, the closing ")" appended afterwards stays
         * uncoloured.
         */
        protected fun getStatusSpan(status: String, colorRes: Int): CharSequence {
            val color = ContextCompat.getColor(context, colorRes)
            val builder = SpannableStringBuilder()
            builder.append("(")
            builder.append(status, ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append(")")
            return builder
        }
    }

    inner class DeviceInfoViewHolder(rootView: View) : ViewHolder(rootView) {
        private val model: TextView? = rootView.findViewById(R.id.model)
        private val serialNumber: TextView? = rootView.findViewById(R.id.serialnumber)
        private val profile: TextView? = rootView.findViewById(R.id.profile)
        private val lastConnect: TextView? = rootView.findViewById(R.id.last_connect_time)
        override fun bindData(rawItem: StorageItem) {
            // A recycled holder that receives the wrong subtype keeps whatever it showed before,
            // because bindData returns early.
            val item = rawItem as? StorageItem.DeviceInfo ?: return
            model?.text = item.model
            serialNumber?.text = item.serial
            profile?.text = item.profile
            // An empty profile hides its view instead of leaving a blank line.
            profile?.isVisible = item.profile.isNotEmpty()
            // DeviceHelper decides from the mode, the last connect and fetch times and the
            // activation data whether the device counts as disconnected. The last-connected text
            // is always filled in, but it is shown only in that disconnected case.
            val isDisconnected = DeviceHelper.isDeviceDisconnected(
                item.isBasicMode,
                item.lastConnectedSec,
                item.lastFetchSec,
                item.activated,
                item.lastActivatedSec
            )
            lastConnect?.text = DeviceHelper.getLastConnectedString(item.lastConnectedSec)
            lastConnect?.isVisible = isDisconnected
        }
    }

    inner class TotalUsageViewHolder(rootView: View) : ViewHolder(rootView) {
        private val storage: StorageUsageView? = rootView.findViewById(R.id.total_storage)
        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.TotalInfo ?: return
            storage?.setUsage(item.used, item.total)
        }
    }

    inner class SectionViewHolder(rootView: View) : ViewHolder(rootView) {
        private val title: TextView? = rootView.findViewById(R.id.section_name)
        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.Section ?: return
            title?.text = item.title
        }
    }

    inner class PoolViewHolder(rootView: View) : ViewHolder(rootView) {
        private val divider: View? = rootView.findViewById(R.id.divider_line)
        private val name: TextView? = rootView.findViewById(R.id.name)
        private val info: TextView? = rootView.findViewById(R.id.info)
        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.Pool ?: return
            // The divider is drawn only when the item asks for one. Pool rows therefore control
            // their own separators.
            divider?.isVisible = item.divider
            name?.text = item.poolName
            info?.text = combinePoolInfo(item.poolType, item.capacity, item.volumeCount)
        }

        /**
         * Joins the pool type, the capacity text and the volume-count text with " / ". The string
         * resources hold the literal placeholders ${capacity} and ${volume}, which are replaced
         * directly. The singular resource is used only when volumes is exactly 1, so 0 and 2 both
         * use the plural form.
         */
        private fun combinePoolInfo(type: String, capacity: Long, volumes: Int): String {
            val capacityStr = ByteValue(capacity.toDouble()).toString(1)
            return StringBuilder(type)
                .append(" / ")
                .append(context.getString(R.string.servers_server_storage_page__capacity).replace("\${capacity}", capacityStr))
                .append(" / ")
                .append(
                    context.getString(
                        if (volumes == 1)
                            R.string.servers_server_storage_page__1_volume
                        else
                            R.string.servers_server_storage_page__n_volume
                    ).replace("\${volume}", volumes.toString())
                )
                .toString()
        }
    }

    inner class VolumeViewHolder(rootView: View) : ViewHolder(rootView) {
        private val layout: View? = rootView.findViewById(R.id.volume_info_layout)
        private val name: TextView? = rootView.findViewById(R.id.volume_name)
        private val state: TextView? = rootView.findViewById(R.id.volume_state)
        private val usage: StorageUsageView? = rootView.findViewById(R.id.usage_view)
        private val ssdSection: View? = rootView.findViewById(R.id.ssd_section)
        private val ssdIcon: ImageView? = rootView.findViewById(R.id.ssd_icon)
        private val ssdInfo: TextView? = rootView.findViewById(R.id.ssd_info)
        private val blockSpace: View? = rootView.findViewById(R.id.block_space)
        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.Volume ?: return
            name?.text = item.name
            state?.text = getStatusSpan(item.status, item.statusColorRes)
            // The SSD cache section needs both a cache status and a cache id. If either is null,
            // the section is hidden and none of its views are updated.
            val hasSSD = item.flashCacheStatus != null && item.flashCacheId != null

            // Only the last volume of a group gets the spacer below it, which separates the group
            // from what follows.
            blockSpace?.isVisible = item.isLast
            // Rounds the top corners for the first volume and the bottom corners for the last, so
            // that consecutive volume rows read as one card.
            layout?.background.radiusController.setByFirstLast(item.isFirst, item.isLast)
            usage?.setUsage(item.usedSize, item.totalSize)

            ssdSection?.isVisible = hasSSD
            if (hasSSD) {
                ssdInfo?.text = composeSsdInfo(item)
                // One resolved colour is used for the SSD text and the SSD icon tint, so both
                // always match the cache severity.
                val color = ContextCompat.getColor(context, item.flashCacheStatusColorRes)
                ssdInfo?.setTextColor(color)
                ssdIcon?.imageTintList = ColorStateList.valueOf(color)
                // The section background is tinted only when the cache colour differs from the
                // normal-severity text colour.
                if (item.flashCacheStatusColorRes != DeviceHelper.StorageSeverity.NORMAL.textColorRes) {
                    ssdSection?.backgroundTintList = ColorStateList.valueOf(color)
                }
            }
        }

        /**
         * Builds "<SSD cache label> <id> - <status>". For example, id 1 with status "Degraded"
         * gives the label followed by " 1 - Degraded".
         */
        private fun composeSsdInfo(item: StorageItem.Volume): String {
            return StringBuilder().run {
                append(context.getString(R.string.servers_server_performance_page__ssd_cache))
                append(" ")
                append(item.flashCacheId)
                append(" - ")
                append(item.flashCacheStatus)
                toString()
            }
        }
    }

    inner class DiskViewHolder(rootView: View) : ViewHolder(rootView) {
        private val layout: ConstraintLayout? = rootView.findViewById(R.id.disk_info_layout)
        private val guideStart: Guideline? = rootView.findViewById(R.id.guideline_start)
        private val guideEnd: Guideline? = rootView.findViewById(R.id.guideline_end)
        private val name: TextView? = rootView.findViewById(R.id.disk_name)
        private val status: TextView? = rootView.findViewById(R.id.disk_status)
        private val info: TextView? = rootView.findViewById(R.id.disk_info)
        private val blockSpace: View? = rootView.findViewById(R.id.block_space)

        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.Disk ?: return
            name?.text = item.name
            status?.text = getStatusSpan(item.status, item.statusColorRes)
            val controller = layout?.background.radiusController
            // Vendor and model are always shown together, separated by a space.
            val diskInfo = "${item.vendor} ${item.model}"
            // The usedBy prefix is added only when it is non-empty, is not the pool marker and the
            // disk is not in a hot spare. For example, usedBy "X", vendor "V" and model "M" give
            // "X / V M"; otherwise the text is just "V M".
            if (item.usedBy != null
                && item.usedBy.isNotEmpty()
                && item.usedBy != DeviceHelper.DiskUsedBy.POOL.toString()
                && !item.inHotSpare
            ) {
                info?.text = "${item.usedBy} / $diskInfo"
            } else {
                info?.text = diskInfo
            }

            // Disks inside a pool are indented 14dp and drawn as a rounded group with a spacer
            // after the last one. Other disks sit flush at 0dp with all corner rounding hidden and
            // no spacer. Both branches set every one of these properties, so a recycled holder
            // never keeps the previous row's layout.
            if (item.inPool) {
                setHorizontalMargin(HORIZONTAL_MARGIN_14_DP)
                controller.setByFirstLast(item.isFirst, item.isLast)
                blockSpace?.isVisible = item.isLast
            } else {
                setHorizontalMargin(HORIZONTAL_MARGIN_0_DP)
                controller.hideAll()
                blockSpace?.isVisible = false
            }
        }

        /**
         * Moves the start and end guidelines inward by the same amount. Reassigning layoutParams
         * is what makes the layout pick up the new offsets.
         */
        private fun setHorizontalMargin(marginDp: Int) {
            (guideStart?.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply { guideBegin = toPx(marginDp) }
                .let {
                    guideStart?.layoutParams = it
                }

            (guideEnd?.layoutParams as? ConstraintLayout.LayoutParams)
                ?.apply { guideEnd = toPx(marginDp) }
                .let {
                    guideEnd?.layoutParams = it
                }
        }

        /**
         * Multiplies by screen density and truncates the result. For example, 14dp at density 2.75
         * gives 38.5, which becomes 38px; 0dp always gives 0.
         */
        private fun toPx(dp: Int): Int {
            return (dp * context.resources.displayMetrics.density).toInt()
        }
    }

    inner class RaidHotSpareHeaderViewHolder(rootView: View) : ViewHolder(rootView) {
        private val title: TextView? = rootView.findViewById(R.id.title)
        override fun bindData(rawItem: StorageItem) {
            val item = rawItem as? StorageItem.RaidHotSpareSection ?: return
            title?.text = item.title
        }
    }

    /**
     * This row's layout is static, so binding has nothing to set.
     */
    inner class PeriodViewHolder(rootView: View) : ViewHolder(rootView) {
        override fun bindData(rawItem: StorageItem) {
        }
    }
}
