/*
 * Maps a device's storage JSON into Kotlin objects through Gson's @SerializedName keys: LUNs,
 * volumes, pools, disks, flash caches and an hcl_rule number. Each class keeps the raw nullable
 * values in private underscore fields and exposes getters that replace null with empty strings,
 * zero, false, empty lists or another field. The top-level list getters stay nullable and only
 * drop null entries. Every getter recomputes on each read, so each read of a list property builds
 * a new list.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Only _hclRule lacks a default, so a direct constructor call must pass it, even as null.
 */
data class DeviceStorageVo(
    @SerializedName("luns") private val _luns: List<Lun?>? = null,
    @SerializedName("volumes") private val _volumes: List<Volume?>? = null,
    @SerializedName("pools") private val _pools: List<Pool?>? = null,
    @SerializedName("disks") private val _disks: List<Disk?>? = null,
    @SerializedName("flashcaches") private val _flashcaches: List<FlashCache?>? = null,
    @SerializedName("hcl_rule") private val _hclRule: Int?,
) {
    // Server lists without null entries, or null when the list is missing
    val luns: List<Lun>? get() = _luns?.filterNotNull()
    val volumes: List<Volume>? get() = _volumes?.filterNotNull()
    val pools: List<Pool>? get() = _pools?.filterNotNull()
    val disks: List<Disk>? get() = _disks?.filterNotNull()
    val flashcaches: List<FlashCache>? get() = _flashcaches?.filterNotNull()
    /**
     * A missing or null hcl_rule reads as 1, but an explicit 0 stays 0.
     */
    val hclRule: Int get() = _hclRule ?: 1

    /**
     * All four values fall back to "" when null.
     */
    data class Lun(
        @SerializedName("id") private val _id: String? = "",
        @SerializedName("type") private val _type: String? = "",
        @SerializedName("name") private val _name: String? = "",
        @SerializedName("volume") private val _volume: String? = ""
    ) {
        val id: String get() = _id ?: ""
        val type: String get() = _type ?: ""
        val name: String get() = _name ?: ""
        val volume: String get() = _volume ?: ""
    }

    /**
     * Sizes read as 0 when null, so a missing total_size gives totalSize 0.
     */
    data class Volume(
        @SerializedName("id") private val _id: String? = "",
        @SerializedName("status") private val _status: String? = "",
        @SerializedName("total_size") private val _totalSize: Long? = 0,
        @SerializedName("used_size") private val _usedSize: Long? = 0,
        @SerializedName("pool") private val _pool: String? = ""
    ) {
        val id: String get() = _id ?: ""
        val status: String get() = _status ?: ""
        val totalSize: Long get() = _totalSize ?: 0
        val usedSize: Long get() = _usedSize ?: 0
        val pool: String get() = _pool ?: ""
    }

    /**
     * Besides the volume-like fields, a pool carries a raid_group flag and nested slot lists.
     */
    data class Pool(
        @SerializedName("id") private val _id: String? = "",
        @SerializedName("status") private val _status: String? = "",
        @SerializedName("type") private val _type: String? = "",
        @SerializedName("total_size") private val _totalSize: Long? = 0,
        @SerializedName("used_size") private val _usedSize: Long? = 0,
        @SerializedName("raid_group") private val _raidGroup: Boolean? = false,
        @SerializedName("slots") private val _slots: List<List<String>?>? = emptyList()
    ) {
        val id: String get() = _id ?: ""
        val status: String get() = _status ?: ""
        val type: String get() = _type ?: ""
        val totalSize: Long get() = _totalSize ?: 0
        val usedSize: Long get() = _usedSize ?: 0
        val raidGroup: Boolean get() = _raidGroup ?: false
        /**
         * Nulls are removed at both levels, so [["1","2"], null, ["3", null]] becomes
         * [["1","2"],["3"]], and a missing slots field gives an empty list.
         */
        val slots: List<List<String>>
            get() = _slots.orEmpty().filterNotNull().map { it.filterNotNull() }
    }

    /**
     * No getter exposes status directly; it is only reachable through statusKey.
     */
    data class Disk(
        @SerializedName("id") private val _id: String? = "",
        @SerializedName("type") private val _type: String? = "",
        @SerializedName("vendor") private val _vendor: String? = "",
        @SerializedName("firmware") private val _firmware: String? = "",
        @SerializedName("model") private val _model: String? = "",
        @SerializedName("serial") private val _serial: String? = "",
        @SerializedName("status") private val _status: String? = "",
        @SerializedName("status_category") private val _statusCategory: String? = "",
        @SerializedName("status_key") private val _statusKey: String? = "",
        @SerializedName("pool") private val _pool: String? = "",
        @SerializedName("used_by") private val _usedBy: String? = "",
        @SerializedName("container") private val _container: String? = "",
        @SerializedName("hot_spare_pools") private val _hotSparePools: List<String?>? = emptyList(),
    ) {
        val id: String get() = _id ?: ""
        val type: String get() = _type ?: ""
        val vendor: String get() = _vendor ?: ""
        val firmware: String get() = _firmware ?: ""
        val model: String get() = _model ?: ""
        val serial: String get() = _serial ?: ""
        /**
         * A null or "" status_category both read as "health"; the !! is only reached when the
         * value is non-empty, so it cannot be null there.
         */
        val statusCategory: String
            get() = if (_statusCategory.orEmpty().isNotEmpty()) _statusCategory!! else "health"

        /**
         * An empty or missing status_key falls back to status, so status_key "" with status
         * "normal" gives "normal", and both missing give "".
         */
        val statusKey: String
            get() = if (_statusKey.orEmpty().isNotEmpty()) _statusKey!! else _status.orEmpty()

        val pool: String get() = _pool ?: ""
        val usedBy: String get() = _usedBy ?: ""
        val container: String get() = _container ?: ""
        /**
         * Null entries are dropped, and a missing list reads as empty.
         */
        val hotSparePools: List<String> get() = _hotSparePools.orEmpty().filterNotNull()

    }

    /**
     * _status has no default, so a constructor call must pass it; the getter still turns null into
     * "".
     */
    data class FlashCache(
        @SerializedName("id") private val _id: String? = "",
        @SerializedName("volume_id") private val _volumeId: String? = "",
        @SerializedName("status") private val _status: String?
    ) {
        val id: String get() = _id ?: ""
        val volumeId: String get() = _volumeId ?: ""
        val status: String get() = _status ?: ""
    }

}
