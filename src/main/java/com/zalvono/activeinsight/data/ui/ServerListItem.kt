/*
 * Models one row of a server list: a banner, an overview, a section header or a single server. The
 * init block sets the row's id from its type. For server rows it also copies device details from a
 * DeviceEntity, falling back to null, zero or false when no entity is given. The overview counts,
 * section counts and banner timing fields stay at zero until the caller sets them. equals matches
 * rows by type and id, and isContentTheSame then compares only the fields that matter for that
 * type.
 */
package com.zalvono.activeinsight.data.ui

import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.room.entity.DeviceEntity

import java.io.Serializable

class ServerListItem(
    val type: Type,
    deviceEntity: DeviceEntity?,
) : Serializable {
    /**
     * Overwritten in init: banner, overview and section rows get fixed constants, and server rows
     * get the device id.
     */
    var id : String = SECTION_ID
    var bannerStatus: BannerStatus = BannerStatus.None
    var bannerEndAt: Int = 0
    var bannerRemoveAt: Int = 0
    var profile: String? = null
    var host: String? = null
    var model: String? = null
    var serial: String? = null
    var lastUploadTime: Long = 0
    var lastFetchTime: Long = 0
    var statusReady = false
    var criticalNum: Int = 0
    var warningNum: Int = 0
    var ovCriticalCount: Int = 0
    var ovWarningCount: Int = 0
    var totalServerCount: Int = 0
    var notReadyCount: Int = 0
    var mode: DeviceMode = DeviceMode.fromName(null)
    var activated: Boolean = false
    var lastActivateTime: Long = 0

    companion object {
        private const val SECTION_ID = "SECTION_ID"
        private const val BANNER_ID = "BANNER_ID"
        private const val OVERVIEW_ID = "OVERVIEW_ID"
        private const val serialVersionUID = -3908571065694914137L
    }

    enum class Type {
        BANNER, OVERVIEW, SECTION, SERVER;

        /**
         * Ordinal position: BANNER 0, OVERVIEW 1, SECTION 2, SERVER 3. hashCode mixes this value
         * in.
         */
        val int: Int = ordinal
    }

    init {
        when(type) {
            Type.BANNER -> this.id = BANNER_ID
            Type.OVERVIEW -> this.id = OVERVIEW_ID
            Type.SECTION -> this.id = SECTION_ID
            // A server row takes its id from its device, so constructing one without a device
            // throws IllegalArgumentException.
            Type.SERVER -> {
                this.id = deviceEntity?.deviceId
                    ?: throw IllegalArgumentException("deviceEntity is required for SERVER type of ServerListItem")
            }
        }
        // Only the default value of the banner status.
        this.bannerStatus = BannerStatus.None
        // The profile name is kept only for a real profile. A missing entity or a profileId of
        // "default" leaves it null.
        this.profile =
            if (deviceEntity?.profileId == "default" || deviceEntity == null) {
                null
            } else {
                deviceEntity.profileName
            }
        this.host = deviceEntity?.hostname
        this.model = deviceEntity?.model
        this.serial = deviceEntity?.serialNumber
        this.lastUploadTime = deviceEntity?.lastUploadTime ?: 0L
        this.lastFetchTime = deviceEntity?.lastFetchTime ?: 0L
        this.statusReady = deviceEntity?.statusReady ?: false
        this.criticalNum = deviceEntity?.criticalCount ?: 0
        this.warningNum = deviceEntity?.warningCount ?: 0
        this.mode = DeviceMode.fromName(deviceEntity?.mode)
        this.activated = deviceEntity?.activated ?: false
        this.lastActivateTime = deviceEntity?.lastActivationSec ?: 0
    }

    /**
     * Rows with a different type or id never count as the same content. Otherwise only the fields
     * of this row's type are compared.
     */
    fun isContentTheSame(that: ServerListItem): Boolean {
        if (this != that) return false
        return when (this.type) {
            Type.OVERVIEW -> {
                this.ovCriticalCount == that.ovCriticalCount &&
                        this.ovWarningCount == that.ovWarningCount
            }

            Type.SECTION -> {
                this.totalServerCount == that.totalServerCount &&
                        this.notReadyCount == that.notReadyCount
            }

            Type.BANNER -> {
                this.bannerStatus == that.bannerStatus &&
                        this.bannerEndAt == that.bannerEndAt &&
                        this.bannerRemoveAt == that.bannerRemoveAt
            }

            Type.SERVER -> {
                this.profile == that.profile &&
                        this.criticalNum == that.criticalNum &&
                        this.warningNum == that.warningNum &&
                        this.host == that.host &&
                        this.model == that.model &&
                        this.serial == that.serial &&
                        this.statusReady == that.statusReady &&
                        this.mode == that.mode &&
                        this.lastUploadTime == that.lastUploadTime &&
                        this.lastFetchTime == that.lastFetchTime
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is ServerListItem)
            other.type == this.type && other.id == this.id
        else
            false
    }

    /**
     * Int.hashCode returns the value itself, so a SERVER row whose id hashes to h gives 3 + 31·h.
     * Like equals, it uses only type and id.
     */
    override fun hashCode(): Int {
        return this.type.int.hashCode() + id.hashCode() * 31
    }
}
