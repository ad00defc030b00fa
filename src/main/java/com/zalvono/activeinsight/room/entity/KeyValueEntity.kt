/*
 * Room table holding one text value per unique text key. Callers convert numbers to and from text
 * themselves.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One text value per key; numbers are stored as their text.
 */
@Entity(tableName = KeyValueEntity.TABLE_NAME)
data class KeyValueEntity(@PrimaryKey @ColumnInfo(name = "key") val key: String,
                          @ColumnInfo(name = "value") val value: String) {
    companion object {
        const val TABLE_NAME = "key_values"
    }
}
