/*
 * Builds a tree of storage objects from a DeviceStorageVo, where pools hold raid groups, volumes,
 * hot spares and disks, and disks tied to no pool collect in the top-level list. The init block
 * has to run in a fixed order. Pools come first and fill the pool and disk-to-raid maps. Flash
 * caches follow, keyed by volume id. Volumes then attach to their pool and cache, and disks are
 * placed last, since each later step reads maps filled by the earlier ones. Everything is sorted
 * at the end.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.data.remote.DeviceStorageVo
import com.zalvono.activeinsight.util.AlphaNumComparator

/**
 * A null vo leaves every list empty and hclRule at 1.
 */
class StorageInfo(vo: DeviceStorageVo?) {
    val pools: MutableList<Pool> = arrayListOf()
    val disks: MutableList<Disk> = arrayListOf()
    var hclRule: Int = 1
    /**
     * Holds every volume, including those whose pool id matches no pool, which are kept only here.
     */
    private val volumes: MutableList<Volume> = arrayListOf()

    constructor(info: DeviceOverviewInfo?) : this(info?.storage)

    init {
        val poolMap = hashMapOf<String, Pool>()
        val diskRaidMap = hashMapOf<String, Raid>()
        val flashCacheMap = hashMapOf<String, FlashCache>()
        hclRule = vo?.hclRule ?: 1

        vo?.pools?.forEach { poolVo ->
            val pool = Pool(poolVo)
            if (shouldParseRaidGroup(poolVo)) {
                // Each slot becomes a Raid indexed by its position, and each disk id in it maps to
                // that Raid; an id listed in two slots maps to the later one.
                poolVo.slots.forEachIndexed { i, slot ->
                    val raid = Raid(i)
                    slot.forEach { diskId -> diskRaidMap[diskId] = raid }
                    pool.raids.add(raid)
                }
            }
            poolMap[poolVo.id] = pool
            pools.add(pool)
        }

        vo?.flashcaches?.forEach { flashCacheVo ->
            val flashCache = FlashCache(flashCacheVo)
            // If two caches name the same volume id, the later one wins.
            flashCacheMap[flashCacheVo.volumeId] = flashCache
        }

        vo?.volumes?.forEach { volumeVo ->
            val flashCache = flashCacheMap[volumeVo.id]
            val volume = Volume(volumeVo, flashCache)
            poolMap[volumeVo.pool]?.volumes?.add(volume)
            volumes.add(volume)
        }

        vo?.disks?.forEach { diskVo ->
            val disk = Disk(diskVo)
            val raid = diskRaidMap[diskVo.id]
            // Only a disk listed for exactly one hot-spare pool counts as a spare; with zero or
            // several, or an unknown pool id, it falls through to its pool.
            val hotSparePool = if (diskVo.hotSparePools.count() == 1) {
                poolMap[diskVo.hotSparePools.firstOrNull()]
            } else null
            val pool = poolMap[diskVo.pool]
            // A disk goes to its raid group first, then to its only hot-spare pool, then to its pool
            when {
                raid != null -> raid.disks.add(disk)
                hotSparePool != null -> hotSparePool.hotSpares.add(disk)
                pool != null -> pool.disks.add(disk)
                else -> this.disks.add(disk)
            }
        }

        sort()
    }

    private fun shouldParseRaidGroup(poolVo: DeviceStorageVo.Pool): Boolean {
        // Example: raidGroup true, two slots and type "RAID 6" passes; the same pool with one
        // slot, or with type "RAID 50", fails because matches needs the whole string to fit.
        return poolVo.raidGroup && poolVo.slots.size > 1 && poolVo.type.matches(
            Regex(RAID_GROUP_PATTERN)
        )
    }

    private fun sort() {
        pools.sortWith(AlphaNumComparator { it.id })
        disks.sortWith(AlphaNumComparator { it.id })
        // Pool.sort also sorts each raid's disks, while hot spares keep insertion order.
        pools.forEach { it.sort() }
    }

    override fun toString(): String {
        return "StorageInfo(pools=$pools, disks=$disks)"
    }

    data class Disk(
        val id: String = "",
        val type: String = "",
        val statusCategory: String = UNKNOWN,
        val statusKey: String = UNKNOWN,
        val vendor: String = UNKNOWN,
        val model: String = UNKNOWN,
        val usedBy: String = UNKNOWN,
        val container: String = ""
    ) {
        constructor(vo: DeviceStorageVo.Disk) : this(
            vo.id,
            vo.type,
            vo.statusCategory,
            vo.statusKey,
            vo.vendor,
            vo.model,
            vo.usedBy,
            vo.container
        )
    }

    data class Pool(
        val id: String = "",
        val type: String = UNKNOWN,
        val status: String = UNKNOWN,
        val capacity: Long = 0L,
        val volumes: MutableList<Volume> = arrayListOf(),
        val raids: MutableList<Raid> = arrayListOf(),
        val hotSpares: MutableList<Disk> = arrayListOf(),
        val disks: MutableList<Disk> = arrayListOf()
    ) {
        /**
         * The volume, raid, hot-spare and disk lists start empty and are filled by the StorageInfo
         * init block.
         */
        constructor(vo: DeviceStorageVo.Pool) : this(
            vo.id,
            vo.type,
            vo.status,
            vo.totalSize
        )

        internal fun sort() {
            volumes.sortWith(AlphaNumComparator { it.id })
            // Raids return to the slot order they were built in.
            raids.sortBy { it.index }
            disks.sortWith(AlphaNumComparator { it.id })
            raids.forEach { it.sort() }
        }
    }

    data class FlashCache(
        val id: String = "",
        val status: String = UNKNOWN
    ) {
        constructor(vo: DeviceStorageVo.FlashCache) : this(vo.id, vo.status)
    }

    data class Volume(
        val id: String = "",
        val status: String = UNKNOWN,
        val usedSize: Long = 0L,
        val totalSize: Long = 0L,
        val flashCache: FlashCache? = null
    ) {
        /**
         * flashCache stays null when no cache names this volume's id.
         */
        constructor(vo: DeviceStorageVo.Volume, flashCache: FlashCache? = null) : this(
            vo.id,
            vo.status,
            vo.usedSize,
            vo.totalSize,
            flashCache
        )
    }

    data class Raid(
        val index: Int = 0,
        val disks: MutableList<Disk> = arrayListOf()
    ) {
        internal fun sort() {
            disks.sortWith(AlphaNumComparator { it.id })
        }
    }

    companion object {
        private const val UNKNOWN = "Unknown"
        private const val RAID_GROUP_PATTERN = "RAID (5|6|F1)"
    }
}
