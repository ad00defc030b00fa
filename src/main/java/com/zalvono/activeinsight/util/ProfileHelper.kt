/*
 * Keeps an in-memory copy of profile names and device-to-profile links, refreshed from the profile
 * table. init observes the query result; each change becomes a fresh Mapping built on the IO
 * dispatcher, is swapped into the shared maps under mLock, and is then signalled through
 * mLiveEvent. Every reader takes the same lock, so it sees either the old or the new maps, never a
 * half-cleared one.
 */
package com.zalvono.activeinsight.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope

import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.entity.ProfileEntity

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.concurrent.withLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class ProfileHelper @Inject constructor(
    app: App,
    private val mSessionManager: SessionManager
) {

    class Mapping {
        val profileMap = LinkedHashMap<String, String>()
        val deviceMap = HashMap<String, String>()
    }

    private val mLock = ReentrantLock()
    private val mLifecycleOwner: LifecycleOwner = app.lifecycleOwner
    private val mIdNameMap = LinkedHashMap<String, String>()
    private val mDeviceIdMap = HashMap<String, String>()
    private val mLiveEvent = LiveEvent<Boolean>(false)

    /**
     * Observation is bound to the app's lifecycle owner, so updates arrive only while that owner
     * is active.
     */
    init {
        mSessionManager.wrap { _, _ ->
            mSessionManager.database.profileDao().obtainProfiles()
        }.observe(mLifecycleOwner) { profiles ->
            onProfileChanged(profiles)
        }
    }

    private fun onProfileChanged(profiles: List<ProfileEntity>) {
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The mapping is built before taking the lock so readers wait only for the
            // clear-and-copy.
            val mapping = createMapping(profiles)
            mLock.withLock {
                mIdNameMap.clear()
                mDeviceIdMap.clear()
                mIdNameMap.putAll(mapping.profileMap)
                mDeviceIdMap.putAll(mapping.deviceMap)
            }
            mLiveEvent.post(true)
        }
    }

    fun getLiveEvent(): LiveData<ProfileHelper> {
        // Observers receive this helper itself and query it after each refresh.
        return mLiveEvent.map { this }
    }

    /**
     * Returns a copy in table order; the profile with id default is left out unless withDefault is
     * true.
     */
    fun getProfileIdNameList(withDefault: Boolean = false): LinkedHashMap<String, String> {
        mLock.withLock {
            val result = LinkedHashMap<String, String>()
            mIdNameMap.forEach { (id, name) ->
                if (withDefault || id != "default") {
                    result[id] = name
                }
            }
            return result
        }
    }

    fun getName(profileId: String): String? {
        mLock.withLock {
            return mIdNameMap[profileId]
        }
    }

    fun getProfileId(deviceId: String): String? {
        mLock.withLock {
            return mDeviceIdMap[deviceId]
        }
    }

    fun getNameSet(withDefault: Boolean = false): Set<String> {
        mLock.withLock {
            // Duplicate names collapse in the set, so it may hold fewer entries than getIdSet.
            return mIdNameMap.filter { withDefault || it.key != "default" }.values.toHashSet()
        }
    }

    fun getIdSet(withDefault: Boolean = false): Set<String> {
        mLock.withLock {
            return mIdNameMap.keys.filter { withDefault || it != "default" }.toHashSet()
        }
    }

    companion object {
        
        fun createMapping(profiles: List<ProfileEntity>): Mapping {
            val mapping = Mapping()
            profiles.forEach { profile ->
                mapping.profileMap[profile.id] = profile.name
                // A device listed under several profiles ends up mapped to the last one in the
                // list.
                profile.deviceIdList.forEach { deviceId ->
                    mapping.deviceMap[deviceId] = profile.id
                }
            }
            return mapping
        }
    }
}
