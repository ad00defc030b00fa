/*
 * Stores the display text for each service id as a Room row keyed by that id, and builds a row
 * directly from a ServiceKeyVo.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.ServiceKeysVo

@Entity(tableName = ServiceKeysEntity.TABLE_NAME)
data class ServiceKeysEntity(@PrimaryKey @ColumnInfo(name = "id") val id: String,
                             @ColumnInfo(name = "text") val text: String) {
    companion object {
        const val TABLE_NAME = "service_keys"
    }

    @Ignore
    constructor(vo: ServiceKeysVo.ServiceKeyVo) : this(vo.id, vo.text)
}
