/*
 * Keeps Room tables of devices, profiles, per-device details and overview counts in sync with the
 * server, and exposes them as LiveData. The database and DAOs are fetched from the SessionManager
 * on every access rather than cached. fetchFullDeviceListInfo runs four requests in parallel,
 * derives status counts and device-to-profile links, then writes profiles, devices and the
 * overview row. fetchDeviceInfo refreshes one device's row and its info row. getDeviceInfo merges
 * those two rows into one DeviceOverviewInfo.
 */
package com.zalvono.activeinsight.component.repository

import androidx.lifecycle.LiveData
import com.zalvono.activeinsight.data.local.BannerStatus
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.data.local.DeviceOverviewInfo
import com.zalvono.activeinsight.data.remote.DeviceProfileVo
import com.zalvono.activeinsight.data.remote.OverviewVo
import com.zalvono.activeinsight.data.request.DevicesRequest
import com.zalvono.activeinsight.extensions.millisToSec
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.dao.DeviceDao
import com.zalvono.activeinsight.room.dao.DeviceInfoDao
import com.zalvono.activeinsight.room.dao.KeyValueDao
import com.zalvono.activeinsight.room.dao.ProfileDao
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.room.entity.DeviceInfoEntity
import com.zalvono.activeinsight.room.entity.KeyValueEntity
import com.zalvono.activeinsight.room.entity.ProfileEntity
import com.zalvono.activeinsight.util.ApiConst.DeviceInfos
import com.zalvono.activeinsight.util.LiveUtil
import com.zalvono.activeinsight.util.ProfileHelper
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.sylib.synogson.SynoGson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@Singleton
class DeviceRepository @Inject constructor(toolPack: ToolPack) {
    /**
     * Field-injected, so it is only set after construction; it is read when building
     * DeviceOverviewInfo and DeviceInfoEntity.
     */
    @Inject
    internal lateinit var mGson: SynoGson

    private val mSessionManager: SessionManager = toolPack.sessionManager
    /**
     * A getter rather than a stored value, so each call reads the session's current connection
     * manager.
     */
    private val mConnectionManager: ConnectionManager
        get() = mSessionManager.connectionManager

    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database
    private val mKeyValueDao: KeyValueDao
        get() = mDatabase.keyValueDao()
    private val mDeviceDao: DeviceDao
        get() = mDatabase.deviceDao()
    private val mDeviceInfoDao: DeviceInfoDao
        get() = mDatabase.deviceInfoDao()
    private val mProfileDao: ProfileDao
        get() = mDatabase.profileDao()

    fun getOverview(): LiveData<List<KeyValueEntity>> =
        mSessionManager.wrap { _, _ -> mKeyValueDao.obtainOverviewCount() }
    fun getDevices(): LiveData<List<DeviceEntity>> = mSessionManager.wrap { _, _ -> mDeviceDao.obtainDevices() }
    fun getProfiles(): LiveData<List<ProfileEntity>> = mSessionManager.wrap { _, _ -> mProfileDao.obtainProfiles() }
    private fun getDaoDevice(deviceId: String): LiveData<DeviceEntity> =
        mSessionManager.wrap { _, _ -> mDeviceDao.obtainDevice(deviceId) }

    private fun getDaoDeviceInfo(deviceId: String): LiveData<DeviceInfoEntity> =
        mSessionManager.wrap { _, _ -> mDeviceInfoDao.obtainDeviceInfo(deviceId) }

    /**
     * If the info row is null, a DeviceOverviewInfo holding only deviceId is used. The device
     * row's fields then overwrite it, falling back to "", 0, false or fromName(null) when the
     * device row is null.
     */
    fun getDeviceInfo(deviceId: String): LiveData<DeviceOverviewInfo> = LiveUtil.combineLatest(
        getDaoDevice(deviceId),
        getDaoDeviceInfo(deviceId)
    ) { device, deviceInfo ->

        val deviceInfoResult = deviceInfo?.toDeviceOverview(
            mGson,
            device?.warningCount ?: 0,
            device?.criticalCount ?: 0
        )
            ?: DeviceOverviewInfo(deviceId)

        // merge data from device into deviceInfoResult
        deviceInfoResult.hostname = device?.hostname ?: ""
        deviceInfoResult.model = device?.model ?: ""
        deviceInfoResult.serialNumber = device?.serialNumber ?: ""
        deviceInfoResult.lastUploadTime = device?.lastUploadTime ?: 0L
        deviceInfoResult.lastFetchTime = device?.lastFetchTime ?: 0L
        deviceInfoResult.statusReady = device?.statusReady ?: false
        deviceInfoResult.profileName = device?.profileName ?: ""
        deviceInfoResult.mode = DeviceMode.fromName(device?.mode)
        deviceInfoResult.activated = device?.activated ?: false
        deviceInfoResult.lastActivateTime = device?.lastActivationSec ?: 0L

        deviceInfoResult
    }

    /**
     * All four requests are started before any is awaited, so they run concurrently on the IO
     * dispatcher.
     */
    suspend fun fetchFullDeviceListInfo(scope: CoroutineScope = GlobalScope): Boolean {
        val pBanner = scope.async(Dispatchers.IO) {
            mConnectionManager.getBanner()
        }
        val pMigrationBanner = scope.async(Dispatchers.IO) {
            mConnectionManager.getMigrationBanner()
        }
        val pProfiles = scope.async(Dispatchers.IO) {
            mConnectionManager.getProfiles()
        }
        val pDeviceVo = scope.async(Dispatchers.IO) {
            mConnectionManager.getDevices(
                DevicesRequest(
                    infos = listOf(
                        DeviceInfos.BASIC,
                        DeviceInfos.ISSUE,
                        DeviceInfos.ACTIVATION,
                        DeviceInfos.SERVICE,
                        DeviceInfos.LICENSE
                    )
                )
            )
        }

        val banner = pBanner.await().get()
        val migrationBanner = pMigrationBanner.await().get()
        val profiles = pProfiles.await().get()?.profiles
        val devices = pDeviceVo.await().get()?.devices
        // A missing banner is tolerated, but without profiles or devices nothing is written to the
        // database.
        if (profiles == null || devices == null) {
            return false
        }

        // If the banner status is None and the migration banner exists and isn't hidden, set the banner as Uploading
        if (banner?.status?.let { BannerStatus.valueOfStatus(it) } == BannerStatus.None
            && migrationBanner != null && !migrationBanner.hide) {
            // Equality with BannerStatus.None can only hold when banner and its status are
            // non-null, so banner is non-null here.
            banner.status = BannerStatus.Uploading.status
        }

        var activeCount = 0
        var warningCount = 0
        var criticalCount = 0
        var orphanCount = 0
        val profileEntityList = profiles.map { ProfileEntity(it) }

        val mapping = ProfileHelper.createMapping(profileEntityList)
        // A device counts as active only if its mode is initialized and its license type is not
        // "NONE"; a null license passes. Critical takes precedence, so a device with 2 criticals
        // and 3 warnings adds 1 to criticalCount and nothing to warningCount.
        devices.forEach { device ->
            if (DeviceMode.fromName(device.mode).initialized &&
               device.license?.type != "NONE") {
                when {
                    device.issue?.criticalCount ?: 0 > 0 -> { criticalCount += 1 }
                    device.issue?.warningCount ?: 0 > 0 -> { warningCount += 1 }
                }
                activeCount += 1
            }
            // A profile is attached only when the device appears in deviceMap and its profile name
            // resolves in profileMap.
            mapping.deviceMap[device.deviceId]?.let { profileName ->
                mapping.profileMap[profileName]?.let { profile ->
                    device.profile = DeviceProfileVo(profileName, profile)
                }
            }
        }

        // Counts mapping entries with no matching fetched device. For example, deviceMap with A, B
        // and C against fetched devices A and C gives orphanCount 1.
        mapping.deviceMap.forEach { (deviceId, _) ->
            if (devices.find { it.deviceId == deviceId } == null)
                orphanCount += 1
        }

        // The same seconds timestamp is stored on every DeviceEntity, together with the device's
        // index in the server response.
        val now = System.currentTimeMillis().millisToSec()
        mProfileDao.set(profileEntityList)
        mDeviceDao.set(
            devices.mapIndexed { index, deviceVo -> DeviceEntity(deviceVo, now, index) }
        )
        mKeyValueDao.setOverviewCount(
            OverviewVo(
                activeCount,
                criticalCount,
                warningCount,
                orphanCount,
                banner
            )
        )
        return true
    }

    /**
     * The extra list repeats the five base categories; fetchDeviceInfo's distinct() reduces the
     * combined 13 entries to 8.
     */
    suspend fun fetchDeviceFullInfo(deviceId: String): Boolean {
        val extraInfo = arrayOf(
            DeviceInfos.BASIC,
            DeviceInfos.PROFILE,
            DeviceInfos.ISSUE,
            DeviceInfos.ACTIVATION,
            DeviceInfos.SERVICE,
            DeviceInfos.STORAGE,
            DeviceInfos.METRICS,
            DeviceInfos.NETWORK
        )
        return fetchDeviceInfo(deviceId, extraInfo)
    }

    /**
     * The five base categories are always requested, and extraInfo is appended after them.
     * distinct() keeps the first occurrence of each, so order is base first, then new extras.
     */
    suspend fun fetchDeviceInfo(deviceId: String, extraInfo: Array<DeviceInfos>): Boolean {
        val infos = arrayListOf(
            DeviceInfos.BASIC,
            DeviceInfos.PROFILE,
            DeviceInfos.ISSUE,
            DeviceInfos.ACTIVATION,
            DeviceInfos.SERVICE
        ).apply {
            addAll(extraInfo)
        }
        // Only the first returned device is used. A null response or an empty device list returns
        // false without touching the database.
        val devices = mConnectionManager.getDevices(
            DevicesRequest(
                listOf(deviceId),
                infos.distinct()
            )
        ).get()?.let {
            it.devices?.firstOrNull()
        } ?: return false

        // Both rows are built from the same response object, so the device row and info row stay
        // consistent for getDeviceInfo.
        mDeviceDao.updateDevice(DeviceEntity(devices))
        mDeviceInfoDao.updateDeviceInfo(DeviceInfoEntity(devices, mGson))
        return true
    }

    /**
     * Returns only the server's success flag; local tables, including the stored banner, are left
     * unchanged until the next full fetch.
     */
    suspend fun hideMigrationBanner(): Boolean {
        val response = mConnectionManager.setBannerHide()
        return response.success
    }
}
