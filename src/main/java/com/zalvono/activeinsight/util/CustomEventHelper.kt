/*
 * Fetches a metric type name-to-id table and a list of customized rules from the session's
 * connection, and keeps each in its own LiveData. It also builds a derived LiveData that picks a
 * rule for a given device and metric. fetchCustomEvents runs both requests one after the other on
 * the IO dispatcher, in the scope of the app's lifecycle owner, and results are posted with
 * postValue. A response that fails or has no body leaves the earlier value in place, so callers
 * see data only after a successful fetch.
 */
package com.zalvono.activeinsight.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.data.remote.CustomizedRuleListVo
import com.zalvono.activeinsight.data.request.CustomizedRuleRequest
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.ConnectionManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class CustomEventHelper @Inject constructor(
        private val mSessionManager: SessionManager,
        app: App
) {
    private val mLifecycleOwner: LifecycleOwner = app.lifecycleOwner
    private val typeIDMap: MutableLiveData<HashMap<String, Int>> by lazy { MutableLiveData() }
    private val customRuleList: MutableLiveData<List<CustomizedRuleListVo.CustomizedRuleVo>> by lazy { MutableLiveData() }

    /**
     * This is a getter, not a stored field, so each call uses whatever connection manager the
     * session holds at that moment.
     */
    private val connectionManager: ConnectionManager get() = mSessionManager.connectionManager

    fun fetchCustomEvents() {
        mLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // The rules request still runs if the type request fails, because a failure only skips
            // posting.
            getTypeInfo()
            getCustomEventRules()
        }
    }

    // Rule of the given device whose type matches the type id of the metrics name
    fun getCustomizedEventThreshold(deviceId: String, metricsName: String): LiveData<CustomizedRuleListVo.CustomizedRuleVo?> {
        return LiveUtil.combineLatest(typeIDMap, customRuleList) { types, rules ->
            val typeId = types[metricsName]
            // For example, with types {"hr" to 3}, metricsName "hr" and device "d1", the first
            // rule listing "d1" with typeId 3 is returned. An unknown metric name gives a null
            // typeId and so a null result.
            rules!!.filter { it.deviceList.contains(deviceId) }
                    .firstOrNull { typeId != null && it.typeId == typeId }
        }
    }

    private suspend fun getTypeInfo() {
        val response = connectionManager.getTypeInfo()
        val typeInfo = response.get()
        if (response.success && typeInfo != null) {
            val map = HashMap<String, Int>()
            typeInfo.typeInfoList.forEach {
                // If a name appears twice, the later id overwrites the earlier one.
                map[it.name] = it.id
            }
            typeIDMap.postValue(map)
        }
    }

    private suspend fun getCustomEventRules() {
        val request = CustomizedRuleRequest(mutableListOf("devices_list"))
        val response = connectionManager.getCustomizedRules(request)
        val cr = response.get()
        if (response.success && cr != null) {
            customRuleList.postValue(cr.customizeRules)
        }
    }
}
