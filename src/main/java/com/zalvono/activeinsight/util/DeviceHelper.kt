/*
 * Keeps in-memory lookup tables for service keys, volume statuses, disk statuses grouped by
 * category, and devices. Each table is refilled from a database query that is observed through the
 * app's lifecycle owner. The observers are registered in the constructor, so the maps start empty
 * and the getters return null until the first results arrive. Three maps are written on IO
 * coroutines under a lock on the map itself. The device map uses a read-write lock and is updated
 * on the observer's own thread. The companion holds stateless helpers for the last-upload text and
 * the disconnection check.
 */
package com.zalvono.activeinsight.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.secToMillis
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.room.entity.DiskStatusMap
import com.zalvono.activeinsight.room.entity.ServiceKeysEntity
import com.zalvono.activeinsight.room.entity.VolumeStatusEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceHelper @Inject constructor(
    app: App,
    private val mSessionManager: SessionManager
) {
    /**
     * Guards mDeviceMap: getDevice shares the read side and onDeviceUpdate takes the write side.
     */
    private val mDeviceIdLock = ReentrantReadWriteLock()
    private val mLifecycleOwner: LifecycleOwner = app.lifecycleOwner
    private val mServiceKeyMap: MutableMap<String, String> = HashMap()
    private val mStorageStatusMap: MutableMap<String, StorageStatus> = HashMap()
    private val mDiskStatusMap: MutableMap<String, MutableMap<String, StorageStatus>> = HashMap()
    private val mDeviceMap: MutableMap<String, DeviceEntity> = HashMap()

    init {
        // Each of the four wrapped queries is observed with the same owner and hands its whole
        // list to the matching handler below.
        mSessionManager.wrap { session, _ ->
            session.database.serviceKeysDao().obtainServiceKeys()
        }.observe(mLifecycleOwner) { serviceKeys: List<ServiceKeysEntity> ->
            onServiceKeysChanged(
                serviceKeys
            )
        }
        mSessionManager.wrap { session, _ ->
            session.database.volumeStatusDao().obtainVolumeStatus()
        }.observe(mLifecycleOwner) { volumeStatus: List<VolumeStatusEntity>? ->
            onStorageStatusChanged(
                volumeStatus!!
            )
        }
        mSessionManager.wrap { session, _ ->
            session.database.diskStatusCategoryDao().getAllDriveStatuses()
        }.observe(mLifecycleOwner) { diskStatuses: List<DiskStatusMap>? ->
            onDiskStatusChanged(
                diskStatuses!!
            )
        }
        mSessionManager.wrap { session, _ ->
            session.database.deviceDao().obtainDevices()
        }.observe(mLifecycleOwner) { deviceList: List<DeviceEntity>? ->
            onDeviceUpdate(
                deviceList!!
            )
        }
    }

    private fun onServiceKeysChanged(serviceKeys: List<ServiceKeysEntity>) {
        // The copy runs on an IO coroutine, so a getter called right after a change may still see
        // the previous contents.
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            synchronized(
                mServiceKeyMap
            ) {
                // Clearing first means a key removed from the table also disappears here.
                mServiceKeyMap.clear()
                for (entity in serviceKeys) {
                    mServiceKeyMap[entity.id] = entity.text
                }
            }
        }
    }

    private fun onStorageStatusChanged(volumeStatus: List<VolumeStatusEntity>) {
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            synchronized(
                mStorageStatusMap
            ) {
                // Unlike the service-key map, this one is not cleared, so keys absent from a new
                // list keep their last status.
                for (entity in volumeStatus) {
                    @ColorRes var textColorRes: Int
                    // Style strings must match the severity constants exactly; any other value,
                    // for example "info" or an empty style, gets the NORMAL color.
                    textColorRes = when (entity.style) {
                        StorageSeverity.WARN.string -> StorageSeverity.WARN.textColorRes
                        StorageSeverity.CRITICAL.string -> StorageSeverity.CRITICAL.textColorRes
                        StorageSeverity.PROCESSING.string -> StorageSeverity.PROCESSING.textColorRes
                        else ->                         //NORMAL
                            StorageSeverity.NORMAL.textColorRes

                    }
                    mStorageStatusMap[entity.key] = StorageStatus(
                        entity.key, entity.text, textColorRes
                    )
                }
            }
        }
    }

    private fun onDiskStatusChanged(diskStatuses: List<DiskStatusMap>) {
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            synchronized(mDiskStatusMap) {
                for (entities in diskStatuses) {
                    val category = entities.driveStatusCategory.category
                    // Creates the inner map the first time a category is seen, so the map!! below
                    // always finds one.
                    if (!mDiskStatusMap.containsKey(category)) {
                        mDiskStatusMap[category] = HashMap()
                    }
                    val map = mDiskStatusMap[category]
                    for (entity in entities.statuses) {
                        @ColorRes var textColorRes: Int
                        textColorRes = when (entity.style) {
                            StorageSeverity.WARN.string -> StorageSeverity.WARN.textColorRes
                            StorageSeverity.CRITICAL.string -> StorageSeverity.CRITICAL.textColorRes
                            StorageSeverity.PROCESSING.string -> StorageSeverity.PROCESSING.textColorRes
                            else ->                         //NORMAL
                                StorageSeverity.NORMAL.textColorRes

                        }

                        // Entries are merged into the category's existing map; old keys from
                        // earlier lists are never removed.
                        map!![entity.key] = StorageStatus(
                            entity.key, entity.text, textColorRes
                        )
                    }
                }
            }
        }
    }

    private fun onDeviceUpdate(deviceList: List<DeviceEntity>) {
        val readLock = mDeviceIdLock.readLock()
        // A ReentrantReadWriteLock cannot upgrade, so a thread holding read holds that asks for
        // the write lock waits forever. The current thread's read holds are therefore counted and
        // dropped. If the thread already holds the write lock, the request is reentrant and
        // nothing is dropped.
        val actualReadLockCount =
            if (mDeviceIdLock.writeHoldCount == 0) mDeviceIdLock.readHoldCount else 0 // prevent self-lock

        // Example: a thread holding two read holds gets a count of 2, so it unlocks twice before
        // writeLock.lock().
        for (i in 0..<actualReadLockCount) {
            readLock.unlock()
        }

        val writeLock = mDeviceIdLock.writeLock()
        writeLock.lock()
        try {
            // Clearing and then refilling makes the map mirror the latest list exactly; a
            // duplicate deviceId keeps the last entity in the list.
            mDeviceMap.clear()
            for (deviceEntity in deviceList) {
                mDeviceMap[deviceEntity.deviceId] = deviceEntity
            }
        } finally {
            // The read holds are taken back before the write lock is released, a downgrade the
            // lock permits. The caller therefore leaves with the same read count it came in with.
            for (i in 0..<actualReadLockCount) {
                readLock.lock()
            }
            writeLock.unlock()
        }
    }

    fun getDevice(id: String): DeviceEntity? {
        val readLock = mDeviceIdLock.readLock()
        readLock.lock()
        try {
            return mDeviceMap[id]
        } finally {
            readLock.unlock()
        }
    }

    fun getServiceStringKey(serviceId: String): String? {
        synchronized(mServiceKeyMap) {
            return mServiceKeyMap[serviceId]
        }
    }

    fun getStorageStatus(statusKey: String): StorageStatus? {
        synchronized(
            mStorageStatusMap
        ) {
            return mStorageStatusMap[statusKey]
        }
    }

    fun getDiskStatus(category: String, statusKey: String, hclRule: Int): StorageStatus? {
        var result: StorageStatus? = null
        synchronized(mDiskStatusMap) {
            // Example: ("compatibility", key, 2) looks in "compatibility_hclv2", and a rule of 3
            // or higher looks in "compatibility_hclv3". A rule below 2 goes straight to the plain
            // category.
            if (category == "compatibility") {
                if (hclRule == 2) {
                    val map = mDiskStatusMap["compatibility_hclv2"]
                    if (!map.isNullOrEmpty()) {
                        result = map[statusKey]
                    }
                } else if (hclRule >= 3) {
                    val map = mDiskStatusMap["compatibility_hclv3"]
                    if (!map.isNullOrEmpty()) {
                        result = map[statusKey]
                    }
                }
            }
            if (result == null) {
                // Falls back to the plain category when no versioned map exists, when that map is
                // empty, or when it lacks the key.
                result = mDiskStatusMap[category]?.get(statusKey)
            }
        }
        return result
    }

    enum class DiskUsedBy(
        @field:StringRes val stringKey: Int
    ) {
        UNKNOWN(R.string.servers_server_storage_page__disk_status_unknown),
        NONE(R.string.servers_server_storage_page__disk_unused),
        POOL(R.string.servers_server_performance_page__pool),
        HOTSPARE(R.string.servers_server_storage_page__disk_hotspare),
        SSD(R.string.servers_server_performance_page__ssd_cache);

        companion object {
            /**
             * Uses an exact, case-sensitive match on the raw used-by string; anything else,
             * including "Pool" or an empty name, maps to UNKNOWN.
             */
            fun fromName(name: String): DiskUsedBy {
                return when (name) {
                    DISK_USEDBY_HOTSPARE -> HOTSPARE
                    DISK_USEDBY_NONE -> NONE
                    DISK_USEDBY_POOL -> POOL
                    DISK_USEDBY_SSD -> SSD
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * stringKey carries the entity's text rather than a resource id, and textColorRes is the
     * severity color chosen in the handlers.
     */
    data class StorageStatus(val key: String, val stringKey: String, @ColorRes val textColorRes: Int)

    @Suppress("unused")
    enum class StorageSeverity(val string: String, @ColorRes val textColorRes: Int) {
        /**
         * Each entry's string is the style value matched in onStorageStatusChanged and
         * onDiskStatusChanged.
         */
        NORMAL(STATUS_STYLE_NORMAL, R.color.colorFont2),
        WARN(STATUS_STYLE_WARN, R.color.orange),
        CRITICAL(STATUS_STYLE_CRITICAL, R.color.red),
        PROCESSING(STATUS_STYLE_PROCESSING, R.color.colorPrimary),
        ;
    }

    companion object {

        private const val STATUS_STYLE_NORMAL = "normal"
        private const val STATUS_STYLE_WARN = "warn"
        private const val STATUS_STYLE_CRITICAL = "critical"
        private const val STATUS_STYLE_PROCESSING = "processing"

        private const val DISK_USEDBY_NONE = "none"
        private const val DISK_USEDBY_POOL = "pool"
        private const val DISK_USEDBY_HOTSPARE = "hotspare"
        private const val DISK_USEDBY_SSD = "ssd"

        /**
         * Takes seconds and converts them to milliseconds for TimeUtil. It then puts the formatted
         * time in place of the literal ${time} placeholder in the resource text; ${'$'} keeps
         * Kotlin from interpolating it.
         */
        fun getLastConnectedString(lastUploadTimeSec: Long): String {
            val lastUploadTimeMillis = lastUploadTimeSec.secToMillis()
            val time = TimeUtil.getBestDateTime(lastUploadTimeMillis, "yyyyMMMd, HHmmss")
            return getResString(
                R.string.servers_page__last_upload_at
            ).replace("${'$'}{time}", time, ignoreCase = false)
        }

        /**
         * disconnected: lastFetchTime - lastUploadTime > threshold
         *
         * threshold: 10 minutes if the device is activated and is not a basic license
         * Otherwise, threshold is 1 hour
         */
        fun isDeviceDisconnected(
            isBasic: Boolean,
            lastUploadTime: Long,
            lastFetchTime: Long,
            activated: Boolean,
            lastActivateTime: Long
        ): Boolean {
            val useShortThreshold = activated && !isBasic
            // All times are in seconds. Example: for an activated, non-basic device, a fetch 700 s
            // after the upload exceeds 600 s. A basic device with the same gap is within 3600 s
            // and counts as connected.
            val isDisconnected = (lastFetchTime - lastUploadTime) > (if (useShortThreshold) TimeUnit.MINUTES.toSeconds(
                10
            ) else TimeUnit.HOURS.toSeconds(1))

            // if the device was activated less than 15 minutes ago, we don't consider it as disconnected
            if (useShortThreshold && isDisconnected) {
                // Example: activation 800 s before the fetch gives 800 > 900, which is false, so
                // the device is not yet disconnected; at 1000 s it is.
                return (lastFetchTime - lastActivateTime) > TimeUnit.MINUTES.toSeconds(15)
            }

            return isDisconnected
        }
    }
}
