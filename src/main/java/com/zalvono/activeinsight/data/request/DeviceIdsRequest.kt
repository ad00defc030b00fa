/*
 * Holds device-id filters, assembled through a mutable Builder and then fixed as read-only
 * properties. Offset and limit go out under their property names, while the set filters use
 * snake_case keys. newBuilder copies the current values back into a fresh Builder, so a request
 * can be varied without changing the original.
 */
package com.zalvono.activeinsight.data.request

import com.google.gson.annotations.SerializedName

/**
 * A Request class for device ids, with filters set through [Builder]
 *
 */
class DeviceIdsRequest private constructor(builder: DeviceIdsRequest.Builder) {
    val offset: Int? = builder.offset
    val limit: Int? = builder.limit

    @SerializedName("keyword")
    val keyword: String? = builder.keyword

    @SerializedName("profile_ids")
    val profileIds: Set<String>? = builder.profileIds

    @SerializedName("models")
    val models: Set<String>? = builder.models

    @SerializedName("license_types")
    val licenseTypes: Set<String>? = builder.licenseTypes

    /**
     * The sets are copied into new HashSets, so later add calls on the returned builder never
     * reach this request's sets; a null set stays null.
     */
    fun newBuilder(): Builder {
        val builder = Builder()
        builder.offset = offset
        builder.limit = limit
        builder.keyword = keyword
        builder.profileIds = if (profileIds == null) null else HashSet(profileIds)
        builder.models = if (models == null) null else HashSet(models)
        builder.licenseTypes = if (licenseTypes == null) null else HashSet(licenseTypes)
        return builder
    }

    class Builder {
        var offset: Int? = null
        var limit: Int? = null
        var keyword: String? = null
        /**
         * These are internal so that callers fill the sets only through the add and remove
         * methods; each set stays null until its first add.
         */
        internal var profileIds: MutableSet<String>? = null
        internal var models: MutableSet<String>? = null
        internal var licenseTypes: MutableSet<String>? = null
        fun addProfileId(vararg profileIds: String): Builder {
            if (this.profileIds == null) {
                this.profileIds = HashSet()
            }
            // The value "default" is filtered out, so addProfileId("default", "p1") stores only
            // p1; a call with only "default" still leaves an empty set rather than null.
            this.profileIds?.addAll(profileIds.toList().filter { it != "default" })
            return this
        }

        fun addModel(vararg models: String): Builder {
            if (this.models == null) {
                this.models = HashSet()
            }
            this.models?.addAll(models)
            return this
        }

        fun addLicenseType(vararg licenseTypes: String): Builder {
            if (this.licenseTypes == null) {
                this.licenseTypes = HashSet()
            }
            this.licenseTypes?.addAll(licenseTypes)
            return this
        }

        /**
         * This resets the set to null instead of clearing it, which puts the filter back in its
         * never-added state and not an empty one.
         */
        fun removeProfileId(): Builder {
            profileIds = null
            return this
        }

        fun removeModel(): Builder {
            models = null
            return this
        }

        fun build(): DeviceIdsRequest {
            return DeviceIdsRequest(this)
        }
    }
}
