package com.zalvono.activeinsight.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.zalvono.activeinsight.data.remote.ProfileListVo

/**
 *
 * Reference target entity: [DeviceInfoEntity]
 *
 * @param id profile id as the primary key.
 * @param name profile name.
 * @param deviceIdList device id list in the profile [id].
 */
@Entity(tableName = ProfileEntity.TABLE_NAME)
data class ProfileEntity(@PrimaryKey @ColumnInfo(name = "id") val id: String,
                         @ColumnInfo(name = "name") val name: String,
                         @ColumnInfo(name = "device_id_list") val deviceIdList: List<String>) {
    companion object {
        const val TABLE_NAME = "profiles"
    }

    /**
     * The entries of deviceIdList are device ids, matching DeviceInfoEntity.deviceId.
     */
    @Ignore
    constructor(vo: ProfileListVo.ProfileVo) : this(vo.id, vo.name, vo.deviceIdList)
}
