/*
 * Room table of drive status category names. The name itself is the primary key, so one category
 * can exist only once.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One drive status category, the key of the drive status map; its statuses are DiskStatusEntity
 * rows whose c_id is this category.
 */
@Entity(tableName = DiskStatusCategoryEntity.TABLE_NAME)
data class DiskStatusCategoryEntity(@PrimaryKey @ColumnInfo(name = "category") val category: String) {
    companion object {
        const val TABLE_NAME = "disk_status_category"
    }
}
