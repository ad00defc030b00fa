/*
 * Shows one device's storage details as a list. The device id given to newInstance is read back in
 * onInitView and used to observe that device's overview info from a view model. Each emission is
 * turned into list items off the main thread and then handed to the adapter. A swipe-to-refresh
 * asks the view model to fetch storage info again. The spinner is cleared either when new items
 * are submitted or when the view model signals that the fetch has finished.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.adapter.DeviceStorageAdapter
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.local.StorageInfo
import com.zalvono.activeinsight.data.ui.StorageItem
import com.zalvono.activeinsight.databinding.FragmentStorageInfoBinding
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.StringHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A simple [Fragment] subclass.
 * Use the [DeviceStorageFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DeviceStorageFragment : BaseBigTitleFragment<FragmentStorageInfoBinding>() {
    companion object {
        /**
         * Stores the id in the fragment's arguments bundle so it survives the fragment being
         * recreated; onInitView reads it back under the "arguments" key.
         */
        fun newInstance(deviceId: String): DeviceStorageFragment {
            val fragment = DeviceStorageFragment()
            fragment.arguments = Argument(deviceId).toBundle()
            return fragment
        }
    }

    @Inject
    internal lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mDeviceHelper: DeviceHelper

    @Inject
    internal lateinit var mStringHelper: StringHelper

    @Inject
    internal lateinit var mViewModelFactory: ServerOverviewViewModel.Factory
    private lateinit var mViewModel: ServerOverviewViewModel

    private val mAdapter = DeviceStorageAdapter()

    /**
     * Read back with getSerializable, so it must round-trip through the bundle in serialized form.
     */
    private class Argument(val deviceId: String) : FragmentArguments

    private lateinit var mArgument: Argument

    private val mSwipeLayout: SwipeRefreshLayout get() = binding.swipeRefresh
    private val mRecyclerView: RecyclerView get() = binding.recyclerView

    override fun useToolbarTitle(): Boolean {
        return true
    }

    override fun hideTitleImmediately(): Boolean {
        return true
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentStorageInfoBinding {
        return FragmentStorageInfoBinding.inflate(inflater, container, false)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onInitView(rootView, inflater, container, savedInstanceState)
        // Missing or wrongly typed arguments fail fast here, since every later call depends on the
        // device id.
        mArgument = arguments?.getSerializable("arguments") as? Argument
            ?: throw IllegalStateException("Argument for device storage is null, this should never happen")
        setTitle(R.string.servers_server_storage_page__storage)
        // The view model is scoped to this fragment, so it and its LiveData survive configuration
        // changes but not the fragment itself.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[ServerOverviewViewModel::class]
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so new
        // emissions never reach a torn-down binding.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(viewLifecycleOwner) {
            showStorage(it!!)
        }
        // Clears the spinner even when a refresh produces no new overview info to show.
        mViewModel.fetchInfoFinished.observe(viewLifecycleOwner) {
            onFetchFinished()
        }
        mToolbar.setNavigationIcon(R.drawable.icn_back)
        mToolbar.setNavigationOnClickListener {
            activity?.goBack()
        }
        mSwipeLayout.setOnRefreshListener(::onSwipeRefresh)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    private fun showStorage(info: DeviceOverviewInfo) {
        // A basic-mode device has no storage page here, so receiving one leaves the screen instead
        // of building items.
        if (info.mode.isBasic) {
            activity?.goBack()
            return
        }

        // build the storage items in background, then show them on the main thread
        lifecycleScope.launch(Dispatchers.IO) {
            // If the fragment has detached by the time this runs, the result is dropped and the
            // spinner state is left unchanged.
            val context = this@DeviceStorageFragment.context ?: return@launch

            val storageInfo = StorageInfo(info.storage)
            val deviceInfo = StorageItem.DeviceInfo(info.hostname, info.model,
                info.profileName, info.serialNumber, info.usedSize, info.totalSize,
                info.mode.isBasic, info.activated, info.lastActivateTime,
                info.lastUploadTime, info.lastFetchTime)
            // When the status is not ready, a placeholder list built from the device info alone
            // replaces the storage breakdown.
            val storage = if (info.statusReady) {
                StorageItem.fromStorageInfo(context, mStringHelper, mDeviceHelper,
                    deviceInfo, storageInfo)
            } else {
                StorageItem.createStatusNotReadyList(context, deviceInfo)
            }

            // submitList and the spinner are view operations, so they must run on the main thread.
            withContext(Dispatchers.Main) {
                mAdapter.submitList(storage)
                mSwipeLayout.isRefreshing = false
            }
        }
    }

    private fun onSwipeRefresh() {
        // The spinner is turned off again by showStorage or onFetchFinished, whichever runs first.
        mSwipeLayout.isRefreshing = true
        // Requests only the storage category for this device; the result arrives through the
        // LiveData observed in onInitView.
        mViewModel.fetchDeviceInfo(mArgument.deviceId, ApiConst.DeviceInfos.STORAGE)
    }

    private fun onFetchFinished() {
        mSwipeLayout.isRefreshing = false
    }
}
