/*
 * Shows a list of ServiceItem rows in a RecyclerView, drawing each row with one of four layouts
 * chosen by the item's type. getItemViewType passes the type's enum ordinal to onCreateViewHolder,
 * which inflates the matching layout and wraps it in a ViewHolder subclass. onBindViewHolder then
 * hands the current item to that holder's bindData. New lists go through ListAdapter, whose
 * DiffUtil callback decides which rows are kept, moved or rebound.
 */
package com.zalvono.activeinsight.component.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.ui.ServiceItem
import com.zalvono.activeinsight.util.DeviceHelper

class ServiceInfoAdapter : ListAdapter<ServiceItem, ServiceInfoAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Both checks first require equal types, so a row whose type changes is treated as a
         * removal plus an insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ServiceItem>() {
            override fun areItemsTheSame(oldItem: ServiceItem, newItem: ServiceItem)
                    = if (oldItem.type != newItem.type) false
                        else when (oldItem.type) {
                            // Any two server-info rows count as the same row, as do any two period
                            // rows, so only their contents decide a rebind.
                            ServiceItem.Type.SERVERINFO -> true
                            ServiceItem.Type.SECTION -> oldItem.sectionName == newItem.sectionName
                            // Service rows are matched by serviceId, so a renamed service shows as
                            // a changed row rather than a remove and insert.
                            ServiceItem.Type.ITEM -> oldItem.serviceId == newItem.serviceId
                            ServiceItem.Type.PERIOD_INFO -> true
                        }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
                return if (oldItem.type != newItem.type) false
                        else when (oldItem.type) {
                            // Only the fields listed here count. A new list that differs only in
                            // fields such as isBasicMode or lastActivatedSec, which
                            // ServerInfoViewHolder reads, keeps the old binding.
                            ServiceItem.Type.SERVERINFO -> oldItem.serverModel == newItem.serverModel &&
                                        oldItem.serverName == newItem.serverName &&
                                        oldItem.serverProfile == newItem.serverProfile &&
                                        oldItem.serverSerial == newItem.serverSerial &&
                                        oldItem.lastConnectedSec == newItem.lastConnectedSec &&
                                        oldItem.lastFetchTime == newItem.lastFetchTime &&
                                        oldItem.activated == newItem.activated

                            ServiceItem.Type.SECTION -> oldItem.sectionName == newItem.sectionName

                            // serviceEnabled is compared too, so toggling it rebinds the row,
                            // although ItemViewHolder shows only the name.
                            ServiceItem.Type.ITEM ->  oldItem.serviceName == newItem.serviceName &&
                                        oldItem.serviceEnabled == newItem.serviceEnabled

                            ServiceItem.Type.PERIOD_INFO -> true
            }}
        }
    }

    /**
     * The ordinal links this method to onCreateViewHolder, so adding a type needs a matching
     * branch there.
     */
    override fun getItemViewType(position: Int) = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        // Any view type without a branch, such as the ordinal of a newly added ServiceItem.Type,
        // throws.
        return when (viewType) {
            ServiceItem.Type.SERVERINFO.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.item_storage_server_info, parent, false)
                .run { ServerInfoViewHolder(this) }
            ServiceItem.Type.SECTION.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.item_section_header, parent, false)
                .run { SectionViewHolder(this) }
            ServiceItem.Type.ITEM.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.item_service_info, parent, false)
                .run { ItemViewHolder(this) }
            ServiceItem.Type.PERIOD_INFO.ordinal -> LayoutInflater.from(parent.context).inflate(R.layout.item_update_period, parent, false)
                .run { PeriodViewHolder(this) }

            else -> throw IllegalArgumentException("onCreateViewHolder with invalid item type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindData(getItem(position))

    abstract inner class ViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        abstract fun bindData(item: ServiceItem)
    }

    inner class ServerInfoViewHolder(private val rootView: View) : ViewHolder(rootView) {
        /**
         * Views are looked up once per holder and kept nullable, so a layout lacking an id skips
         * that field on bind.
         */
        private val model: TextView? = rootView.findViewById(R.id.model)
        private val serialNumber: TextView? = rootView.findViewById(R.id.serialnumber)
        private val profile: TextView? = rootView.findViewById(R.id.profile)
        private val lastConnected: TextView? = rootView.findViewById(R.id.last_connect_time)

        override fun bindData(item: ServiceItem) {
            model?.text = item.serverModel
            serialNumber?.text = item.serverSerial
            profile?.text = item.serverProfile
            // An empty profile hides its view instead of leaving a blank line.
            profile?.visibility = if (item.serverProfile.isEmpty()) View.GONE else View.VISIBLE

            // The last-connected text is always set, but it is shown only when DeviceHelper judges
            // the device disconnected from the mode, timestamps and activation state.
            val disconnected = DeviceHelper.isDeviceDisconnected(item.isBasicMode, item.lastConnectedSec, item.lastFetchTime, item.activated, item.lastActivatedSec)
            lastConnected?.text = DeviceHelper.getLastConnectedString(item.lastConnectedSec)
            lastConnected?.visibility = if (disconnected) View.VISIBLE else View.GONE
        }
    }

    inner class SectionViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val section: TextView? = rootView.findViewById(R.id.section_name)

        override fun bindData(item: ServiceItem) {
            section?.text = item.sectionName
        }
    }

    /**
     * Binds like SectionViewHolder but also hides the divider_line view if the layout has one.
     */
    inner class SectionHeaderViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val section: TextView? = rootView.findViewById(R.id.section_name)
        private val divider: View? = rootView.findViewById(R.id.divider_line)

        override fun bindData(item: ServiceItem) {
            section?.text = item.sectionName
            divider?.visibility = View.GONE
        }
    }

    inner class ItemViewHolder(private val rootView: View) : ViewHolder(rootView) {
        private val name: TextView? = rootView.findViewById(R.id.item_name)

        override fun bindData(item: ServiceItem) {
            name?.text = item.serviceName
        }
    }

    inner class PeriodViewHolder(private val rootView: View) : ViewHolder(rootView) {
        /**
         * The period layout is static, so there is nothing to bind.
         */
        override fun bindData(item: ServiceItem) {}
    }

}
