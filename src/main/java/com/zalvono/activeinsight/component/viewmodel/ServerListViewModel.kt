/*
 * Builds the rows of a server list by merging the repository's device list with its overview
 * key-value pairs, and offers fetch and banner-hide actions that run on the IO dispatcher. The
 * mapping lambda keeps licensed devices whose mode is initialized, counts the rest as not ready,
 * fills banner, overview and section rows from the overview keys, then orders them as banner,
 * overview, section and servers. It also posts the no-license host count to a separate live value,
 * which has its own observer method. fetchDevices reports its outcome through a one-shot event.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.component.repository.DeviceRepository
import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.data.ui.ServerListItem
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.room.entity.KeyValueEntity
import com.zalvono.activeinsight.util.LiveUtil
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ServerListViewModel(private val mDeviceRepository: DeviceRepository) : ViewModel() {
    private val mFetchFinishedEvent = LiveEvent<Boolean>()
    /**
     * Starts at 0, so observers get a value before any overview list supplies "no_licensed_hosts".
     */
    private val mNoLicenseHostLiveData = MutableLiveData<Int>(0)

    fun observeNoLicenseHostCount(lifecycleOwner: LifecycleOwner, observer: Observer<Int>) {
        mNoLicenseHostLiveData.observe(lifecycleOwner, observer)
    }

    fun observeDeviceItems(lifecycleOwner: LifecycleOwner, observer: Observer<List<ServerListItem>>) {
        LiveUtil.combineLatest(mDeviceRepository.getDevices(), mDeviceRepository.getOverview()) { server: List<DeviceEntity>, overview: List<KeyValueEntity> ->
            var count = 0
            // add server
            val devices = ArrayList<ServerListItem>()
            // Unlicensed devices are dropped entirely, while licensed ones whose mode is not
            // initialized are only counted. For example, 5 licensed devices with 2 uninitialized
            // give 3 server rows and a count of 2.
            server.filter { it.hasLicense }
                    .run {
                        forEach {
                            if (DeviceMode.fromName(it.mode).initialized) {
                                devices.add(ServerListItem(ServerListItem.Type.SERVER, it))
                            } else {
                                count++
                            }
                        }
                    }
            val displayItems = ArrayList<ServerListItem>()
            val bannerItem = ServerListItem(ServerListItem.Type.BANNER, null)
            val overviewItem = ServerListItem(ServerListItem.Type.OVERVIEW, null)
            val sectionItem = ServerListItem(ServerListItem.Type.SECTION, null)

            // This loop must run after the device loop, because the server total below adds the
            // not-ready count.
            overview.forEach {
                when (it.key) {
                    "overview_critical_count" -> {
                        overviewItem.ovCriticalCount = it.value.toIntOrNull() ?: 0
                    }
                    "overview_warning_count" -> {
                        overviewItem.ovWarningCount = it.value.toIntOrNull() ?: 0
                    }
                    "overview_server_count" -> {
                        // Example: "3" with a count of 2 gives 5, and a non-numeric value gives 0
                        // + 2.
                        sectionItem.totalServerCount = (it.value.toIntOrNull() ?: 0) + count
                    }
                    "banner_status" -> {
                        bannerItem.bannerStatus = BannerStatus.valueOfStatus(it.value)
                    }
                    "banner_remove_at" -> {
                        bannerItem.bannerRemoveAt = it.value.toIntOrNull() ?: 0
                    }
                    "banner_end_at" -> {
                        bannerItem.bannerEndAt = it.value.toIntOrNull() ?: 0
                    }
                    "no_licensed_hosts" -> {
                        // This is a side effect inside the mapping, so the count is posted again
                        // each time the combined list is rebuilt.
                        mNoLicenseHostLiveData.post(it.value.toIntOrNull() ?: 0)
                    }
                }
            }

            sectionItem.notReadyCount = count

            // The banner row is added only when a status other than None was resolved.
            if (BannerStatus.None != bannerItem.bannerStatus) {
                displayItems.add(bannerItem)
            }

            // When the total is not positive, the overview, section and server rows are all left
            // out, so the list holds at most the banner.
            if (sectionItem.totalServerCount > 0) {
                displayItems.apply {
                    add(overviewItem)
                    add(sectionItem)
                    addAll(devices)
                }
            }

            // This list is the value delivered to the observer.
            displayItems
        }.observe(lifecycleOwner, observer)
    }

    fun observeFetchFinished(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        mFetchFinishedEvent.observe(lifecycleOwner, observer)
    }

    fun fetchDevices() {
        viewModelScope.launch(Dispatchers.IO) {
            // The Boolean returned by the repository, which receives this coroutine's scope,
            // becomes the finished event.
            mFetchFinishedEvent.post(mDeviceRepository.fetchFullDeviceListInfo(this))
        }
    }

    fun hideMigrationBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            mDeviceRepository.hideMigrationBanner()
        }
    }

    private fun String.toInt(default: Int): Int {
        return try {
            this.toInt()
        } catch (e: NumberFormatException) {
            default
        }
    }

    /**
     * The repository is field-injected after construction, so create must run only after
     * injection, or the lateinit property throws. The unchecked cast returns a ServerListViewModel
     * whatever modelClass is requested.
     */
    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var deviceRepository: DeviceRepository

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ServerListViewModel(deviceRepository) as T
        }
    }
}
