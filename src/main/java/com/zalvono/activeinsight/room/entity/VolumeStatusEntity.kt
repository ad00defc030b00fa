/*
 * Room table row for one storage status entry, keyed by key, with a convenience constructor that
 * copies a remote StatusVo field by field.
 */
package com.zalvono.activeinsight.room.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.StorageStatusListVo

@Entity(tableName = VolumeStatusEntity.TABLE_NAME)
data class VolumeStatusEntity (
        @PrimaryKey
        val key: String,
        val text: String,
        val style: String
) {

    companion object {
        const val TABLE_NAME = "volume_status"
        const val KEY = "key"
    }

    @Ignore
    constructor(vo: StorageStatusListVo.StatusVo) : this(
            key = vo.key,
            text = vo.text,
            style = vo.style)

}
