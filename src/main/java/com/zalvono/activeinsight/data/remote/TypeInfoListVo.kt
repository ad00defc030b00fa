/*
 * Gson-mapped list of type entries whose getters turn absent JSON values into usable defaults.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

class TypeInfoListVo(@SerializedName("type_infos") private val _typeInfoList: List<TypeInfo>?) {
    /**
     * A null list becomes empty and null elements are dropped, so callers never need null checks.
     */
    val typeInfoList: List<TypeInfo>
        get() = _typeInfoList?.filterNotNull() ?: emptyList()

    class TypeInfo(
        @SerializedName("id") private val _id: Int?,
        @SerializedName("name") private val _name: String?,
        @SerializedName("name_key") private val _nameKey: String?
    ) {
        // A missing field reads as 0 here, and as an empty string for the two text fields.
        val id: Int
            get() = _id ?: 0
        val name: String
            get() = _name ?: ""
        val nameKey: String
            get() = _nameKey ?: ""
    }
}
