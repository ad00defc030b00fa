/*
 * Parsed storage status: a flat list of storage space statuses and a per-drive map of status
 * lists, each status a key, text and style.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * @property storageSpaceStatus List of [StatusVo]
 * @property driveStatus        Mapping of "drive name" to list of [StatusVo]
 */
class StorageStatusListVo(
    @SerializedName("storage_space_status") private val _storageSpaceStatus: List<StatusVo>?,
    @SerializedName("drive_status") private val _driveStatus: Map<String, List<StatusVo>?>?
) {
    val storageSpaceStatus: List<StatusVo>
        get() = _storageSpaceStatus?.filterNotNull() ?: listOf()

    /**
     * Null entries are dropped and a null list becomes empty, so a drive stays in the map even
     * without statuses, e.g. {"d1": null} reads as {"d1": []}.
     */
    val driveStatus: Map<String, List<StatusVo>>
        get() = _driveStatus?.mapValues { it.value?.filterNotNull() ?: listOf() } ?: mapOf()

    class StatusVo(
        @SerializedName("key") private val _key: String?,
        @SerializedName("text") private val _text: String?,
        @SerializedName("style") private val _style: String?
    ) {
        val key: String
            get() = _key ?: ""

        val text: String
            get() = _text ?: ""

        val style: String
            get() = _style ?: ""
    }
}
