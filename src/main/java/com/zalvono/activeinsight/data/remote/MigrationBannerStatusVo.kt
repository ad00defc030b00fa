package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

/**
 * @property hide                Hide the migration banner or not.
 * @property migrationTriggered  Migration entry is triggered or not.
 */
data class MigrationBannerStatusVo(
    @SerializedName("hide") val hide: Boolean,
    @SerializedName("migration_triggered") val migrationTriggered: Boolean,
)
