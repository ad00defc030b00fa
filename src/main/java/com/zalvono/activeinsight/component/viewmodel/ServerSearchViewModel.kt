/*
 * Searches the local devices table for ready, licensed entries narrowed by filter conditions. Each
 * search runs on the IO dispatcher and turns every filter item into a SQL fragment with bound
 * arguments. The fragments are joined with AND onto a fixed base clause, the raw query runs
 * through the device DAO, and the list is posted to a LiveEvent the UI reads. Factory needs its
 * injected ToolPack set before create is called.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.room.entity.DeviceEntity
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ServerSearchViewModel(private val mSessionManager: SessionManager) : ViewModel() {
    /**
     * Backing event for search results; each completed search posts one list here.
     */
    private val mSearchResultLiveData = LiveEvent<List<DeviceEntity>>(null)

    /**
     * Read through the session manager on every access rather than cached, so whatever database it
     * holds at query time is used.
     */
    private val mDatabase: MibRoomDataBase
        get() = mSessionManager.database

    val searchResultLiveData: LiveData<List<DeviceEntity>>
        get() = mSearchResultLiveData

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var toolPack: ToolPack

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ServerSearchViewModel(toolPack.sessionManager) as T
        }
    }

    fun doSearchQuery(conditions: FilterConditions) = viewModelScope.launch(Dispatchers.IO) {
        // Dynamically build where query and where arguments here.
        val whereQuery = arrayListOf<String>()
        val whereArgs = arrayListOf<Any>()

        // An item whose conversion throws is skipped so the remaining filters still apply.
        for (item in conditions.conditionItems) {
            try {
                buildQueryFromFilterItem(item, whereQuery, whereArgs)
            } catch (exception: Exception) {
                continue
            }
        }

        // With no usable fragments only the ready and licensed checks apply; `order` is backquoted
        // because ORDER is an SQL keyword.
        val dataBaseQuery = if (whereQuery.isNotEmpty() && whereArgs.isNotEmpty()) {
            val query = "SELECT * FROM devices WHERE status_ready = 1 AND has_license = 1 AND " +
                    whereQuery.joinToString(separator = " AND ") + " ORDER BY `order` ASC"
            SimpleSQLiteQuery(query, whereArgs.toTypedArray())
        } else {
            // Make sure query(ready = 1 and has_license = 1) can be excute successfully.
            val query = "SELECT * FROM devices WHERE status_ready = 1 AND has_license = 1" +
                    " ORDER BY `order` ASC"
            SimpleSQLiteQuery(query)
        }

        val searchResult = mDatabase.deviceDao().getDevices(dataBaseQuery)
        mSearchResultLiveData.post(searchResult)
    }

    @Throws(Exception::class)
    private fun buildQueryFromFilterItem(item: FilterConditions.Item, whereQuery: ArrayList<String>, whereArgs: ArrayList<Any>) {
        when (item) {
            is FilterConditions.Item.Keyword -> {
                whereQuery.add("(hostname LIKE ? ESCAPE '#' OR profile_name LIKE ? ESCAPE '#' OR model LIKE ? ESCAPE '#')")
                // Doubles '#' before marking '%' and '_' so the inserted escape characters are not
                // doubled again; for example 50%_a#b becomes 50#%#_a##b and is bound as
                // %50#%#_a##b%.
                val value = item.firstValue
                    ?.replace("#", "##")
                    ?.replace(Regex("[%_]"), "#\$0")
                // Adds one argument per LIKE placeholder above, in hostname, profile_name, model
                // order; a null keyword binds an empty pattern to all three.
                repeat (KEYWORD_REPEAT_TIME) {
                    if (value == null) {
                        whereArgs.add("")
                    } else {
                        whereArgs.add("%$value%")
                    }
                }
            }
            is FilterConditions.Item.Profile -> {
                val value = item.values
                if (value != null) {
                    // Builds one placeholder per value, so three profile ids give IN (?, ?, ?)
                    // with the ids bound in list order.
                    val valueString = value.map{"?"}
                    whereQuery.add("profile_id IN (" + valueString.joinToString(", ") + ")")
                    whereArgs.addAll(value)
                }
            }
            is FilterConditions.Item.Model -> {
                val value = item.values
                if (value != null) {
                    val valueString = value.map { "?" }
                    whereQuery.add("model IN (" + valueString.joinToString(", ") + ")")
                    whereArgs.addAll(value)
                }
            }
            else -> {}
        }
    }

    companion object {
        private const val KEYWORD_REPEAT_TIME = 3
    }
}
