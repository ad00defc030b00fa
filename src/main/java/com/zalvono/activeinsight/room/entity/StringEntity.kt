/*
 * Stores text strings as Room rows, each tagged with a language and section, and builds a row
 * directly from a StringVo through the secondary constructor.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.StringListVo

/**
 * Only key forms the primary key, so two entries with the same key but different languages map to
 * the same row.
 */
@Entity(tableName = StringEntity.TABLE_NAME)
data class StringEntity(@PrimaryKey @ColumnInfo(name = "key") val key: String,
                        @ColumnInfo(name = "language") val language: String,
                        @ColumnInfo(name = "section") val section: String,
                        @ColumnInfo(name = "value") val value: String) {
    companion object {
        const val TABLE_NAME = "strings"
        const val KEY = "key"
    }

    @Ignore
    constructor(vo: StringListVo.StringVo) : this(vo.key, vo.language, vo.section, vo.value)
}
