/*
 * Shows a server's storage as one flat scrolling list built from the device overview that a view
 * model supplies for a device id. The id comes in through the fragment's arguments and is read
 * back in onInitView, which then observes the overview. Each overview that arrives makes
 * showStorage rebuild the whole list off the main thread: a server-info row, then one section per
 * pool with its volumes, then a disk section. The list is handed to the adapter on the main
 * thread. Pull-to-refresh asks the view model to fetch again, and the spinner stops when the
 * rebuilt list is submitted.
 */
package com.zalvono.activeinsight.component.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseBigTitleFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.adapter.ServerStorageAdapter
import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.local.DiskType
import com.zalvono.activeinsight.data.local.StorageData
import com.zalvono.activeinsight.data.ui.StorageItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.valueOrUnknown
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServerStorageFragment : BaseBigTitleFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ServerOverviewViewModel.Factory
    private lateinit var mViewModel: ServerOverviewViewModel
    private lateinit var mArgument: Argument

    @BindView(R.id.swipe_refresh)
    lateinit var mSwipeLayout: SwipeRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    @Inject
    internal lateinit var mStringHelper: StringHelper

    @Inject
    internal lateinit var mDeviceHelper: DeviceHelper

    internal val mAdapter = ServerStorageAdapter()

    companion object {
        // The device id is packed into the arguments bundle here, and onInitView reads it back.
        // Creating the fragment any other way makes onInitView throw.
        fun newInstance(deviceId: String): ServerStorageFragment {
            return ServerStorageFragment().apply {
                arguments = Argument(deviceId).toBundle()
            }
        }
    }

    override fun hideTitleImmediately() = true
    override fun useToolbarTitle() = true

    override fun getContentLayout() = R.layout.fragment_storage_info

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onInitView(rootView, inflater, container, savedInstanceState)

        // Fails fast when the arguments are missing or are not an Argument, because every later
        // step needs the device id.
        mArgument = arguments?.getSerializable("arguments") as? Argument
                ?: error("Argument for device storage is null, this should never happen")

        setTitle(R.string.servers_server_storage_page__storage)

        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ServerOverviewViewModel::class.java)
        // The observer is tied to the fragment's lifecycle. Every overview it receives replaces
        // the adapter's list rather than adding to it.
        mViewModel.getDeviceOverviewInfo(mArgument.deviceId).observe(this) {
            showStorage(it)
        }

        mToolbar.setNavigationIcon(R.drawable.nav_back)
        mToolbar.setNavigationOnClickListener { goBack(activity, rootView) }

        mSwipeLayout.setOnRefreshListener(this::onSwipeRefresh)

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter = mAdapter
    }

    private fun showStorage(info: DeviceOverviewInfo) {
        // Building the rows runs on the IO dispatcher. Only the hand-off to the adapter and the
        // swipe layout switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val map = mStringHelper.mStringMap.value
            val datas = ArrayList<StorageItem>()

            // 1. Add sever info
            val serverInfo = StorageItem(StorageItem.Type.SERVERINFO)
            serverInfo.serverName = info.hostname.valueOrUnknown()
            serverInfo.serverModel = info.model.valueOrUnknown()
            serverInfo.serverSerial = info.serialNumber.valueOrUnknown()
            serverInfo.serverProfile = info.profileName
            datas.add(serverInfo)

            // 2. Add volumes
            val storageData = StorageData(info)

            // Each pool adds a SECTION row followed by its VOLUME rows. Grouping is carried only
            // by this order in the flat list, so the adapter has to keep the order.
            storageData.volumes.forEach { (poolId, volumes) ->
                val groupInfo = StorageItem(StorageItem.Type.SECTION)
                groupInfo.sectionName = getName(R.string.servers_server_performance_page__pool, poolId)
                datas.add(groupInfo)

                volumes.forEach { volume ->
                    val item = StorageItem(StorageItem.Type.VOLUME)
                    item.volumeId = volume.id
                    item.volumeName = getName(R.string.servers_server_performance_page__volume, volume.id)
                    item.volumeUsedSpace = volume.usedSize
                    item.volumeTotalSpace = volume.totalSize

                    val status = mDeviceHelper.getVolumeStatus(volume.status)
                    // If the status lookup or the string map yields nothing, the label falls back
                    // through valueOrUnknown and the colour falls back to colorFont2.
                    val strStatus = map?.get(status?.stringKey.orEmpty())
                    item.volumeState = strStatus.valueOrUnknown()
                    item.volumeStateColorRes = status?.textColorRes ?: R.color.colorFont2
                    datas.add(item)
                }
            }

            // 3. Add Disks
            if (!storageData.disks.isNullOrEmpty()) {
                val diskGroupInfo = StorageItem(StorageItem.Type.SECTION)
                diskGroupInfo.sectionName = diskGroupInfo.getResString(R.string.mobile_common__hard_disk)
                datas.add(diskGroupInfo)

                storageData.disks.forEach { disk ->
                    val diskItem = StorageItem(StorageItem.Type.DISK)
                    diskItem.diskId = disk.id
                    diskItem.diskName = getDiskName(diskItem.diskId)
                    diskItem.diskModel = disk.model

                    // The disk status result is used without a null check, unlike the volume
                    // status above.
                    val res = mDeviceHelper.getDiskStatus(disk.status)
                    diskItem.diskStatus = getString(res.stringKey)
                    diskItem.diskStateColorRes = res.textColorRes
                    datas.add(diskItem)
                }
            }


            // update data list
            withContext(Dispatchers.Main) {
                mAdapter.submitList(datas)
                mSwipeLayout.isRefreshing = false
            }
        }
    }

    /**
     * Only starts a fetch. The refreshed data comes back through the LiveData observed in
     * onInitView.
     */
    private fun onSwipeRefresh() {
        mSwipeLayout.isRefreshing = true
        mViewModel.fetchDeviceInfo(mArgument.deviceId)
    }

    // Prefix text followed by the digits found in the id
    internal fun getName(@StringRes prefix: Int, id: String): String {
        // Every non-digit character is removed and the remaining digits are joined. For example,
        // "pool1-2" gives "12" and the name becomes the prefix text followed by " 12". An id with
        // no digits leaves just the prefix and a trailing space.
        val index = Regex("\\D").replace(id, "")
        return "${getResString(prefix)} $index"
    }

    /**
     * The disk's display name comes from the DiskType parsed from its id and is localized through
     * the same string map that the volume states use.
     */
    internal fun getDiskName(id: String) = DiskType.parse(id).toString(mStringHelper.mStringMap.value)

    private class Argument(val deviceId: String) : FragmentArguments
}
