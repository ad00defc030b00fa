/*
 * Parsed list of profiles, each with an id, a name and the device ids it covers. Two profiles
 * count as equal when their ids match, whatever their names or devices. So two lists are equal
 * when they hold the same ids in the same order, e.g. [a, b] equals [a, b] but not [b, a].
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class ProfileListVo (
        @SerializedName("profiles") private val _profiles: List<ProfileVo>?
) {
    /**
     * Null entries are dropped and a missing list reads as empty.
     */
    val profiles: List<ProfileVo>
        get() = _profiles?.filterNotNull() ?: listOf()

    override fun hashCode(): Int {
        return profiles.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        return if (other !is ProfileListVo) { false }
        else profiles == other.profiles
    }

    data class ProfileVo(
            @SerializedName("id") private val _id: String? = "",
            @SerializedName("name") private val _name: String? = "",
            @SerializedName("device_ids") private val _deviceIdList: List<String>?
    ){
        val id: String
            get() = _id ?: ""
        val name: String
            get() = _name ?: ""
        val deviceIdList: List<String>
            get() = _deviceIdList?.filterNotNull() ?: listOf()

        /**
         * Hashes only the id, so it agrees with the id-based equals.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }
        override fun equals(other: Any?): Boolean {
            return if (other !is ProfileVo) { false }
            else id == other.id
        }
    }
}
