/*
 * Stores one disk status entry per row, identified by its category and key together, so the same
 * key can appear under several categories. The secondary constructor copies a StatusVo's key, text
 * and style under the given category.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.zalvono.activeinsight.data.remote.StorageStatusListVo

/**
 * Reference target entity: [DiskStatusCategoryEntity]
 */
@Entity(tableName = DiskStatusEntity.TABLE_NAME, primaryKeys = ["c_id", "key"])
data class DiskStatusEntity(@ColumnInfo(name = "c_id") val driveStatusCategory: String,
                            @ColumnInfo(name = "key") val key: String,
                            @ColumnInfo(name = "text") val text: String,
                            @ColumnInfo(name = "style") val style: String) {
    companion object {
        const val TABLE_NAME = "disk_status"
    }

    @Ignore
    constructor(category: String, vo: StorageStatusListVo.StatusVo) : this(category, vo.key, vo.text, vo.style)
}
