/*
 * Groups the storage report's volumes by pool and orders pools, volumes and disks in natural
 * alphanumeric order. The primary constructor first collects everything into temporary maps keyed
 * by id, then copies it out in sorted order into the public collections. A null report leaves both
 * collections empty.
 */
package com.zalvono.activeinsight.data.local

import com.zalvono.activeinsight.data.remote.DeviceStorageVo
import com.zalvono.activeinsight.util.sortAlphaNumNatural

class StorageData {

    /**
     * Pool id to its volumes, in sorted insertion order; a pool without volumes keeps an empty
     * list.
     */
    val volumes = LinkedHashMap<String, MutableList<DeviceStorageVo.Volume>>()
    val disks = ArrayList<DeviceStorageVo.Disk>()

    constructor(info: DeviceOverviewInfo?) : this(info?.storage)

    constructor(vo: DeviceStorageVo?) {
        val tmpVolume = hashMapOf<String, HashMap<String, DeviceStorageVo.Volume>>()
        val tmpDisk = hashMapOf<String, DeviceStorageVo.Disk>()

        // Initialize volume with empty pool
        vo?.pools?.forEach { pl ->
            tmpVolume[pl.id] = hashMapOf()
        }

        vo?.volumes?.forEach { volume ->
            if (!tmpVolume.containsKey(volume.pool)) {
                // A volume whose pool is not listed in pools still gets its own group.
                tmpVolume[volume.pool] = hashMapOf()
            }
            // A repeated volume id within a pool replaces the earlier entry.
            tmpVolume[volume.pool]?.set(volume.id, volume)
        }

        // A repeated disk id keeps only the last disk.
        vo?.disks?.forEach { disk ->
            tmpDisk[disk.id] = disk
        }

        tmpVolume.keys.sortAlphaNumNatural().forEach { poolId ->

            if (!volumes.containsKey(poolId)) {
                volumes[poolId] = ArrayList()
            }

            tmpVolume[poolId]?.keys?.sortAlphaNumNatural()?.forEach { volumeId ->
                tmpVolume[poolId]?.get(volumeId)?.let { volume ->
                    volumes[poolId]?.add(volume)
                }
            }
        }

        tmpDisk.keys.sortAlphaNumNatural().forEach { diskId ->
            tmpDisk[diskId]?.let { disk ->
                disks.add(disk)
            }
        }
    }
}
