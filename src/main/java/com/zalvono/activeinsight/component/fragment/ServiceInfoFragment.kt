/*
 * Shows the enabled services of one device as a grouped list, driven by a shared overview view
 * model. newInstance stores the device id as an Argument in the fragment's arguments, and
 * onInitView reads it back and fails with an error if it is absent. Each overview emission goes to
 * showServices, which builds rows on the IO dispatcher: a server info header, section headers with
 * their services, and a trailing period row. It then submits the rows on the main thread.
 * Swipe-to-refresh asks the view model to refetch service info, and the spinner stops either when
 * rows are submitted or when the fetch-finished signal fires.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.adapter.ServiceInfoAdapter
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.ui.ServiceItem
import com.zalvono.activeinsight.databinding.FragmentSystemInfoBinding
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.valueOrUnknown
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServiceInfoFragment : BaseBigTitleFragment<FragmentSystemInfoBinding>() {

    companion object {
        /**
         * The first value of each pair is matched against the grouped service types in
         * parseServiceItem, and the second is the header title. List order sets display order, so
         * internal services always come before packages.
         */
        private val sSectionList = listOf(
            Pair("internal", R.string.servers_server_info_page__internal_service),
            Pair("package", R.string.servers_server_info_page__package)
        )

        fun newInstance(deviceId: String): ServiceInfoFragment {
            val fragment = ServiceInfoFragment()
            val argument = Argument(deviceId)
            // onInitView expects these arguments to hold the Argument under the "arguments" key.
            fragment.arguments = argument.toBundle()
            return fragment
        }
    }

    @Inject
    internal lateinit var mViewModelFactory: ServerOverviewViewModel.Factory

    @Inject
    internal lateinit var mDeviceHelper: DeviceHelper

    @Inject
    internal lateinit var mStringHelper: StringHelper

    @Inject
    internal lateinit var mSessionManager: SessionManager

    private lateinit var mArgument: Argument
    private lateinit var mViewModel: ServerOverviewViewModel

    internal val mAdapter = ServiceInfoAdapter()
    internal val mSwipeLayout: SwipeRefreshLayout get() = binding.swipeRefresh
    private val mRecyclerView: RecyclerView get() = binding.recyclerView

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSystemInfoBinding {
        return FragmentSystemInfoBinding.inflate(inflater, container, false)
    }

    override fun onInitView(
        rootView: View,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.onInitView(rootView, inflater, container, savedInstanceState)
        mArgument = (arguments?.getSerializable("arguments") as? Argument)
            ?: error("Argument for device service info is null, this should never happen")

        setTitle(R.string.servers_server_info_page__enabled_service)

        // The view model is scoped to this fragment and built by the injected factory.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ServerOverviewViewModel::class)

        // Every emission for this device rebuilds and resubmits the whole list.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(viewLifecycleOwner) { info ->
            showServices(info!!)
        }

        // This only stops the spinner; new data reaches the list through the observer above.
        mViewModel.fetchInfoFinished.observe(viewLifecycleOwner) { onFetchFinished() }

        mToolbar.setNavigationIcon(R.drawable.icn_back)
        mToolbar.setNavigationOnClickListener { activity?.goBack() }

        mSwipeLayout.setOnRefreshListener { onSwipeRefresh() }

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    private fun showServices(info: DeviceOverviewInfo) {
        // Devices in basic mode leave this page instead of showing services.
        if (info.mode.isBasic) {
            activity?.goBack()
            return
        }

        // Rows are built off the main thread, and the adapter and spinner are only touched inside
        // the Main context below.
        lifecycleScope.launch(Dispatchers.IO) {
            val items = ArrayList<ServiceItem>()

            items.add(
                ServiceItem(ServiceItem.Type.SERVERINFO).apply {
                serverName = info.hostname.valueOrUnknown()
                serverModel = info.model.valueOrUnknown()
                serverSerial = info.serialNumber.valueOrUnknown()
                serverProfile = info.profileName
                lastConnectedSec = info.lastUploadTime
                lastFetchTime = info.lastFetchTime
                activated = info.activated
                lastActivatedSec = info.lastActivateTime
            }
            )

            // While status is not ready, only empty section headers are shown. The list is then
            // header, Internal, Package and period row, four items in all.
            if (!info.statusReady) {
                sSectionList.forEach { (_, sectionName) ->
                    items.add(
                        ServiceItem(ServiceItem.Type.SECTION).apply {
                            this.sectionName = getResString(sectionName)
                        }
                    )
                }
            } else {
                items.parseServiceItem(info)
            }

            // The period row always closes the list, whichever branch ran.
            items.add(ServiceItem(ServiceItem.Type.PERIOD_INFO))

            withContext(Dispatchers.Main) {
                mAdapter.submitList(items)
                mSwipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Adds section headers and enabled services grouped by type. For example, package "a" enabled,
     * internet "b" enabled and other "c" disabled gives Internal, b, Package, a. The disabled
     * service produces no row.
     */
    private fun ArrayList<ServiceItem>.parseServiceItem(info: DeviceOverviewInfo) {
        val serviceMap = HashMap<String, ArrayList<ServiceItem>>()

        info.services?.forEach {
            // Everything that is not a package is listed as an internal service
            val type = if (it.type == "package") {
                it.type
            } else if (it.type == "internet") {
                "internal"
            } else {
                "internal"
            }
            // A key is created even for disabled services, so a type can map to an empty list; the
            // check when sections are added skips those.
            if (!serviceMap.containsKey(type)) {
                serviceMap[type] = ArrayList()
            }
            if (it.enabled) {
                serviceMap[type]?.add(
                    ServiceItem(
                        ServiceItem.Type.ITEM
                    ).apply {
                        serviceId = it.id
                        serviceEnabled = it.enabled
                        val key = mDeviceHelper.getServiceStringKey(it.id) ?: ""
                        // The displayed name comes from the string map through the helper's key,
                        // and falls back to the raw service id when no string is found.
                        serviceName = mStringHelper.mStringMap.value?.get(key) ?: serviceId
                    }
                )
            }
        }

        // Every section header is added, even when no services follow it.
        sSectionList.forEach { (sectionKey, sectionName) ->
            add(
                ServiceItem(ServiceItem.Type.SECTION).apply {
                    this.sectionName = getResString(sectionName)
                }
            )
            if (serviceMap.containsKey(sectionKey) && !serviceMap[sectionKey].isNullOrEmpty()) {
                serviceMap[sectionKey]?.let {
                    addAll(it)
                }
            }
        }
    }

    private fun onSwipeRefresh() {
        mSwipeLayout.isRefreshing = true
        // The spinner is set here and cleared by onFetchFinished or after the rebuilt list is
        // submitted.
        mViewModel.fetchDeviceInfo(mArgument.deviceId, ApiConst.DeviceInfos.SERVICE)
    }

    private fun onFetchFinished() {
        mSwipeLayout.isRefreshing = false
    }

    override fun hideTitleImmediately(): Boolean = true

    override fun useToolbarTitle(): Boolean = true

    /**
     * Holds the device id passed through the fragment arguments.
     */
    private class Argument(val deviceId: String) : FragmentArguments
}
