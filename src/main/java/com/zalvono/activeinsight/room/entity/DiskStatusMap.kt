package com.zalvono.activeinsight.room.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Room fills statuses with every DiskStatusEntity whose c_id equals this category. If none
 * match, the list is empty.
 */
data class DiskStatusMap(@Embedded val driveStatusCategory: DiskStatusCategoryEntity,
                         @Relation(parentColumn = "category",
                                 entityColumn = "c_id")
                         val statuses: List<DiskStatusEntity>)
