/*
 * Turns a device summary and a StorageInfo snapshot into one flat, ordered list of rows for a
 * storage screen, and defines the row types with their comparison rules. fromStorageInfo emits the
 * device and total rows, then for each pool a pool row, its volumes, its disks, its RAID groups
 * and its hot spares, then disks outside any pool, and always ends with a PeriodInfo row.
 * createStatusNotReadyList returns the same outline with only headers. isItemTheSame matches rows
 * by type and id, and isContentTheSame compares the fields each subclass chooses. The companion's
 * hclRule is shared state: fromStorageInfo writes it and getDiskItem reads it.
 */
package com.zalvono.activeinsight.data.ui

import android.content.Context
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.DiskType
import com.zalvono.activeinsight.data.local.StorageInfo
import com.zalvono.activeinsight.util.AlphaNumComparator
import com.zalvono.activeinsight.util.DeviceHelper
import com.zalvono.activeinsight.util.StringHelper
import com.zalvono.activeinsight.util.valueOrUnknown

/**
 * The private constructor means only the nested classes below can extend StorageItem. type holds
 * one of the companion constants, and id tells apart rows of the same type.
 */
abstract class StorageItem private constructor(val type: Int, val id: String) {

    companion object {
        /**
         * Row type codes. RaidHotSpareSection is built with either RAID or HOT_SPARE, so one class
         * covers two of these codes.
         */
        const val DEVICE = 0
        const val TOTAL = 1
        const val SECTION = 2
        const val POOL = 3
        const val VOLUME = 4
        const val DISK = 5
        const val RAID = 6
        const val HOT_SPARE = 7
        const val PERIOD = 8

        /**
         * Fixed ids for rows that appear once per list, so the same row still matches after the
         * list is rebuilt.
         */
        private const val DEVICE_INFO_ITEM_ID = "device_info_item_id"
        private const val TOTAL_USAGE_ITEM_ID = "total_usage_item_id"
        private const val PERIOD_INFO_ITEM_ID = "period_info_item_id"
        /**
         * A pool with this id is named by the bare label, with no number after it.
         */
        private const val POOL_ID_1_BAY = "1bay"

        /**
         * Held in the companion, so one value is shared by every list that is built. Each
         * fromStorageInfo call overwrites it before any disk row is made.
         */
        private var hclRule = 1

        /**
         * Keeps the header rows and both section titles but adds no pool, volume or disk rows
         * under them.
         */
        fun createStatusNotReadyList(
            context: Context,
            deviceInfo: DeviceInfo,
        ): List<StorageItem> {
            val list = ArrayList<StorageItem>()
            list.add(deviceInfo)
            list.add(TotalInfo(deviceInfo.usedSize, deviceInfo.totalSize))
            list.add(Section(context.getString(R.string.servers_server_storage_page__storage_pool_allocation)))
            list.add(Section(context.getString(R.string.servers_server_storage_page__others)))
            list.add(PeriodInfo())
            return list
        }

        fun fromStorageInfo(
            context: Context,
            stringHelper: StringHelper,
            deviceHelper: DeviceHelper,
            deviceInfo: DeviceInfo,
            storageInfo: StorageInfo
        ): List<StorageItem> {
            val list = ArrayList<StorageItem>()
            // stringMap may be null. Every lookup below then yields null, which goes through
            // valueOrUnknown.
            val stringMap = stringHelper.mStringMap.value
            // This must be set before the first getDiskItem call, because getDiskItem reads
            // hclRule and not a parameter.
            hclRule = storageInfo.hclRule

            list.add(deviceInfo)
            list.add(TotalInfo(deviceInfo.usedSize, deviceInfo.totalSize))
            // The allocation header is added only when there is at least one pool. Otherwise the
            // list goes straight to the other-disks part.
            if (storageInfo.pools.isNotEmpty()) {
                list.add(Section(context.getString(R.string.servers_server_storage_page__storage_pool_allocation)))
            }

            // Counts hot-spare sections across all pools, so each one gets its own id ("0", "1",
            // …). RAID section ids come from raid.index instead.
            var indexHotSpare = 0
            storageInfo.pools.forEachIndexed { indexPool, pool ->
                val first = indexPool == 0
                list.add(
                    Pool(
                        pool.id,
                        getPoolName(context, pool.id),
                        pool.type,
                        pool.capacity,
                        pool.volumes.size,
                        !first
                    )
                )

                pool.volumes.forEachIndexed { indexVolume, volume ->
                    val isFirstVolume = indexVolume == 0
                    // With one volume, index 0 is both first and last, so both flags are true.
                    val isLastVolume = indexVolume == pool.volumes.size - 1
                    val status = deviceHelper.getStorageStatus(volume.status)
                    // An unknown status has no stringKey, so the lookup uses an empty key. Any
                    // "${os_name}" placeholder in the found text becomes "DSM".
                    val statusText = stringMap?.get(status?.stringKey ?: "").valueOrUnknown().replace("\${os_name}", "DSM")

                    // A volume without a flash cache is looked up with an empty status string. Its
                    // flash-cache text and colour are still filled in, while flashCacheId stays
                    // null.
                    val flashCacheStatus = deviceHelper.getStorageStatus(volume.flashCache?.status ?: "")
                    val flashCacheStatusText = stringMap?.get(flashCacheStatus?.stringKey ?: "").valueOrUnknown().replace("\${os_name}", "DSM")
                    val flashCacheStatusColorRes = flashCacheStatus?.textColorRes ?: DeviceHelper.StorageSeverity.NORMAL.textColorRes

                    list.add(
                        Volume(
                            volume.id,
                            getVolumeName(context, volume.id),
                            statusText,
                            status?.textColorRes ?: DeviceHelper.StorageSeverity.NORMAL.textColorRes,
                            volume.usedSize,
                            volume.totalSize,
                            isFirstVolume,
                            isLastVolume,
                            volume.flashCache?.id,
                            flashCacheStatusText,
                            flashCacheStatusColorRes
                        )
                    )
                }

                // With no RAID groups, hot spares are merged into the disk list, sorted
                // alphanumerically by id, and hotSpares is cleared so the hot-spare block below is
                // skipped. This changes the pool object that the caller passed in.
                if (pool.raids.isEmpty()) {
                    // move all into disks
                    pool.disks.addAll(pool.hotSpares)
                    pool.disks.sortWith(AlphaNumComparator {
                        it.id
                    })
                    pool.hotSpares.clear()
                }

                // Disks directly in a pool are marked inPool true and inHotSpare false. isFirst
                // and isLast come from the index and pool.disks.size.
                pool.disks.forEachIndexed { indexDisk, disk ->
                    list.add(
                        getDiskItem(
                            context,
                            indexDisk,
                            pool.disks.size,
                            disk,
                            true,
                            false,
                            deviceHelper,
                            stringMap
                        )
                    )
                }

                // The title's "${index}" placeholder is 1-based, so raid.index 0 shows as 1. The
                // section's id keeps the 0-based raid.index.
                pool.raids.forEach { raid ->
                    val title = context.getString(R.string.servers_server_storage_page__raid_array)
                        .replace("\${index}", (raid.index + 1).toString())
                    list.add(RaidHotSpareSection(raid.index.toString(), RAID, title))
                    raid.disks.forEachIndexed { indexDisk, disk ->
                        list.add(
                            getDiskItem(
                                context,
                                indexDisk,
                                raid.disks.size,
                                disk,
                                true,
                                false,
                                deviceHelper,
                                stringMap
                            )
                        )
                    }
                }

                // The hot-spare header and rows appear only if spares remain, which after the
                // merge above means the pool has RAID groups. These rows get inHotSpare true.
                if (pool.hotSpares.isNotEmpty()) {
                    list.add(
                        RaidHotSpareSection(
                            indexHotSpare.toString(),
                            HOT_SPARE,
                            context.getString(R.string.servers_server_storage_page__disk_hotspare)
                        )
                    )
                    indexHotSpare++
                    pool.hotSpares.forEachIndexed { indexDisk, disk ->
                        list.add(
                            getDiskItem(
                                context,
                                indexDisk,
                                pool.hotSpares.size,
                                disk,
                                true,
                                true,
                                deviceHelper,
                                stringMap
                            )
                        )
                    }
                }
            }

            // storageInfo.disks are the disks outside pools. Their rows are built with inPool
            // false.
            if (storageInfo.disks.isNotEmpty()) {
                list.add(Section(context.getString(R.string.servers_server_storage_page__others)))
            }
            storageInfo.disks.forEachIndexed { indexDisk, disk ->
                list.add(
                    getDiskItem(
                        context,
                        indexDisk,
                        storageInfo.disks.size,
                        disk,
                        false,
                        false,
                        deviceHelper,
                        stringMap
                    )
                )
            }

            // Added last in every case, after all pool and disk rows.
            list.add(PeriodInfo())

            return list
        }

        /**
         * For example, "1bay" gives just the label, while "pool_2" gives the label, a space, then
         * "2". Without the special case, "1bay" would show as the label followed by "1".
         */
        private fun getPoolName(context: Context, poolId: String) =
            if (poolId == POOL_ID_1_BAY) {
                context.getString(R.string.servers_server_performance_page__pool)
            } else {
                "${context.getString(R.string.servers_server_performance_page__pool)} ${
                    keepNumber(
                        poolId
                    )
                }"
            }

        /**
         * The label is followed by the digits of the id, so "volume_3" gives the label plus " 3".
         * An id with no digits leaves only the label and a trailing space.
         */
        private fun getVolumeName(context: Context, volumeId: String) =
            "${context.getString(R.string.servers_server_performance_page__volume)} ${
                keepNumber(
                    volumeId
                )
            }"

        /**
         * Shared by every disk row. diskSize is the size of the group being walked, so a one-disk
         * group gives a row with both isFirst and isLast true.
         */
        private fun getDiskItem(
            context: Context,
            indexDisk: Int,
            diskSize: Int,
            disk: StorageInfo.Disk,
            inPool: Boolean,
            inHotSpare: Boolean,
            deviceHelper: DeviceHelper,
            stringMap: HashMap<String, String>?
        ): Disk {
            // Uses the companion's hclRule from the latest fromStorageInfo call, not a value
            // passed in.
            val diskStatus = deviceHelper.getDiskStatus(disk.statusCategory, disk.statusKey, hclRule)
            return Disk(
                disk.id,
                DiskType.parse(disk.id, disk.container)
                    .toString(stringMap),
                stringMap?.get(diskStatus?.stringKey ?: "").valueOrUnknown().replace("\${os_name}", "DSM"),
                diskStatus?.textColorRes
                    ?: DeviceHelper.StorageSeverity.NORMAL.textColorRes,
                disk.vendor,
                disk.model,
                isFirst = indexDisk == 0,
                isLast = indexDisk == diskSize - 1,
                inPool,
                inHotSpare,
                DeviceHelper.DiskUsedBy.fromName(disk.usedBy).let {
                    // usedBy is null when the disk is used by a pool. Any other kind is turned
                    // into its string resource through stringKey.
                    when (it) {
                        DeviceHelper.DiskUsedBy.POOL -> null
                        else -> context.getString(it.stringKey)
                    }
                }
            )
        }

        /**
         * Removes every non-digit character, so "vol_1a2" gives "12" and an id with no digits
         * gives "".
         */
        private fun keepNumber(text: String) = text.replace("\\D".toRegex(), "")
    }

    /**
     * Identity only: a row with the same type and id counts as the same row even if its fields
     * changed.
     */
    fun isItemTheSame(that: StorageItem): Boolean {
        return this.type == that.type && this.id == that.id
    }

    /**
     * The type check runs first, so isSameContent only sees rows of the same type. The subclasses
     * still check the class with is before casting.
     */
    fun isContentTheSame(that: StorageItem): Boolean {
        return this.type == that.type && this.isSameContent(that)
    }

    protected abstract fun isSameContent(other: StorageItem): Boolean

    class DeviceInfo(
        var name: String = "", var model: String = "",
        var profile: String = "", var serial: String = "",
        val usedSize: Long = 0L, val totalSize: Long = 0L,
        var isBasicMode: Boolean = false, var activated: Boolean = false,
        var lastActivatedSec: Long = 0L, var lastConnectedSec: Long = 0L, var lastFetchSec: Long
    ) : StorageItem(DEVICE, DEVICE_INFO_ITEM_ID) {

        /**
         * usedSize, totalSize and isBasicMode are left out of this comparison. Sizes are compared
         * on the TotalInfo row that is built from them.
         */
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is DeviceInfo) return false
            return this.model == other.model && this.name == other.name && this.profile == other.profile &&
                    this.serial == other.serial &&
                    this.activated == other.activated && this.lastActivatedSec == other.lastActivatedSec && this.lastConnectedSec == other.lastConnectedSec &&
                    this.lastFetchSec == other.lastFetchSec
        }
    }

    class TotalInfo(var used: Long = 0L, var total: Long = 0L) :
        StorageItem(TOTAL, TOTAL_USAGE_ITEM_ID) {
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is TotalInfo) return false
            // Built from deviceInfo's used and total sizes, so a size change shows up as a content
            // change on this row.
            return this.used == other.used && this.total == other.total
        }
    }

    class PeriodInfo : StorageItem(PERIOD, PERIOD_INFO_ITEM_ID) {
        /**
         * Any two PeriodInfo rows compare equal, so this row never counts as changed.
         */
        override fun isSameContent(other: StorageItem): Boolean {
            return true
        }
    }

    /**
     * The title is used as the id, so two sections with the same title are matched as the same
     * row.
     */
    class Section(val title: String) : StorageItem(SECTION, title) {
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is Section) return false
            return this.title == other.title
        }
    }

    class Pool(
        id: String,
        val poolName: String,
        val poolType: String,
        val capacity: Long,
        val volumeCount: Int,
        var divider: Boolean = true
    ) :
        StorageItem(POOL, id) {
        /**
         * id is left out here because isItemTheSame already matched it. divider is compared, so a
         * pool that stops being first counts as changed.
         */
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is Pool) return false
            return this.poolName == other.poolName && this.poolType == other.poolType && this.capacity == other.capacity &&
                    this.volumeCount == other.volumeCount && this.divider == other.divider
        }
    }

    /**
     * status and flashCacheStatus hold display text that is already resolved. The two ColorRes
     * fields hold resource ids, which fall back to the NORMAL severity colour.
     */
    class Volume(
        id: String,
        val name: String,
        val status: String,
        val statusColorRes: Int,
        val usedSize: Long,
        val totalSize: Long,
        val isFirst: Boolean,
        val isLast: Boolean,
        val flashCacheId: String? = null,
        val flashCacheStatus: String? = null,
        val flashCacheStatusColorRes: Int
    ) :
        StorageItem(VOLUME, id) {
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is Volume) return false
            return this.name == other.name && this.status == other.status && this.usedSize == other.usedSize &&
                    this.totalSize == other.totalSize && this.isFirst == other.isFirst && this.isLast == other.isLast &&
                    this.flashCacheId == other.flashCacheId && this.flashCacheStatus == other.flashCacheStatus &&
                    this.flashCacheStatusColorRes == other.flashCacheStatusColorRes
        }
    }

    class Disk(
        id: String, val name: String, val status: String,
        val statusColorRes: Int, val vendor: String, val model: String,
        val isFirst: Boolean, val isLast: Boolean, val inPool: Boolean, val inHotSpare: Boolean,
        val usedBy: String? = null
    ) :
        StorageItem(DISK, id) {
        /**
         * Every shown field is compared, including the colour and position flags, so moving a disk
         * to a new first or last place marks it as changed.
         */
        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is Disk) return false
            return this.name == other.name && this.status == other.status && this.statusColorRes == other.statusColorRes &&
                    this.vendor == other.vendor && this.model == other.model &&
                    this.isFirst == other.isFirst && this.isLast == other.isLast &&
                    this.inPool == other.inPool && this.inHotSpare == other.inHotSpare &&
                    this.usedBy == other.usedBy
        }
    }

    /**
     * type is passed straight through. Ids like "0" repeat between RAID and hot-spare sections,
     * and isItemTheSame tells them apart by type.
     */
    class RaidHotSpareSection(id: String, type: Int, val title: String) : StorageItem(type, id) {

        override fun isSameContent(other: StorageItem): Boolean {
            if (other !is RaidHotSpareSection) return false
            return this.title == other.title
        }

    }
}
