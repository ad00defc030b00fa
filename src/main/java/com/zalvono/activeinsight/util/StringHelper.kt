/*
 * Maintains an in-memory map of localized strings that mirrors the session database's strings
 * table. The constructor observes every row on the app lifecycle owner. Each change rebuilds the
 * map on an IO coroutine, posts it to mStringMap, and then posts true to the update event.
 */
package com.zalvono.activeinsight.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.entity.StringEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class StringHelper @Inject constructor(app: App, private val mSessionManager: SessionManager) {
    private val mLifecycleOwner: LifecycleOwner = app.lifecycleOwner
    val mStringMap: MutableLiveData<HashMap<String, String>> by lazy {
        MutableLiveData<HashMap<String, String>>()
    }

    internal val mStringUpdateEvent = LiveEvent(false)
    fun getUpdateLiveEvent(): LiveData<Boolean> = mStringUpdateEvent

    init {
        mSessionManager.wrap { sm, _ ->
            sm.database.stringDao().getAllStrings()
        }.observe(mLifecycleOwner) {
            onDBChanged(it)
        }
    }

    private fun onDBChanged(strings: List<StringEntity>?) {
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val hashMap: HashMap<String, String> = HashMap()
            // A null list still posts an empty map and the event.
            strings?.forEach {
                // Rows without a key or section are dropped. Section "home" with key "title" is
                // stored as "home:title", and when two rows share a composite key, the later row's
                // value wins.
                if (it.key.isNotEmpty() && it.section.isNotEmpty()) {
                    val key = "${it.section}:${it.key}"
                    hashMap[key] = it.value
                }
            }
            mStringMap.postValue(hashMap)
            mStringUpdateEvent.post(true)
        }
    }
}
