/*
 * Runs paged issue searches over the network and collects the pages into one list. doSearchQuery
 * builds an IssueSearchRequest from the filter conditions and sends it on the IO dispatcher. It
 * saves the parsed items through the DAO, filters them with IssueHelper and appends them to a
 * shared list. The list is published as (items, count) through a LiveEvent. An offset of 0 starts
 * a new search: it clears the list and advances a generation counter so that late replies from
 * older searches are dropped. Both the list and the counter are only touched while holding the
 * list's lock.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.request.IssueSearchRequest
import com.zalvono.activeinsight.data.search.FilterConditions
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.room.dao.IssueDao
import com.zalvono.activeinsight.util.ApiConst
import com.zalvono.activeinsight.util.IssueHelper
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import com.zalvono.activeinsight.net.ConnectionManager

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class IssueSearchViewModel(toolPack: ToolPack) : ViewModel() {
    private val mSessionManager: SessionManager = toolPack.sessionManager

    private val mIssueHelper: IssueHelper = toolPack.issueHelper

    /**
     * Re-read from the session manager on each access, so it follows whatever instance the session
     * holds at that moment.
     */
    private val mConnectionManager: ConnectionManager
        get() {
            return mSessionManager.connectionManager
        }

    private val issueDao: IssueDao
        get() {
            return mSessionManager.database.issueDao()
        }

    /**
     * Holds every page received so far for the current search generation.
     */
    private val mSearchIssueItems: MutableList<IssueItem> = ArrayList()

    // Guarded by mSearchIssueItems; advanced each time a new search starts.
    private var mSearchGeneration = 0

    private val mSearchResultLiveData = LiveEvent<Pair<List<IssueItem>, Int>>(null)

    val searchResultLiveData: LiveData<Pair<List<IssueItem>, Int>>
        get() = mSearchResultLiveData

    fun doSearchQuery(newOffset: Int, filterConditions: FilterConditions?): Job {
        // The generation is captured before launching so the coroutine compares against the value
        // at call time. A page at offset 20 taken in generation 2 is discarded if an offset-0
        // search moves the counter to 3 before its reply arrives.
        val generation = synchronized(mSearchIssueItems) {
            if (newOffset == 0) {
                mSearchIssueItems.clear()
                mSearchGeneration++
            }
            mSearchGeneration
        }
        // The returned Job lets the caller cancel or wait for this request.
        return viewModelScope.launch(Dispatchers.IO) {
            val requestModel = IssueSearchRequest()

            requestModel.offset = newOffset
            // With null conditions, only the offset is sent. If one condition type appears twice,
            // the later one overwrites the earlier.
            for (item in filterConditions?.conditionItems.orEmpty()) {
                when (item) {
                    is FilterConditions.Item.Keyword -> {
                        item.firstValue?.let { requestModel.keyword = it }
                    }
                    is FilterConditions.Item.Profile -> {
                        item.values?.let { requestModel.profileIds = it }
                    }
                    is FilterConditions.Item.Model -> {
                        item.values?.let { requestModel.models = it }
                    }
                    is FilterConditions.Item.Status -> {
                        requestModel.status = ApiConst.IssueStatus.fromString(item.firstValue).string
                    }
                }
            }

            val httpResult = mConnectionManager.searchIssue(requestModel)
            // A result with no body ends the request silently, with nothing posted.
            val issueListVo = httpResult.get() ?: return@launch

            if (httpResult.success) {
                val count = issueListVo.count
                val issueItems = parseIssueItemsFromVo(issueListVo)
                // Every parsed item is saved before filtering, so the DAO may hold items that
                // never appear in the search results.
                issueDao.set(issueItems, false)
                val filteredItems = mIssueHelper.filterAndFixIssueItem(issueItems)
                synchronized(mSearchIssueItems) {
                    // A newer search has started since this request was sent.
                    if (generation != mSearchGeneration) return@launch
                    mSearchIssueItems += filteredItems
                    // Posts a copy so later appends do not change a list already delivered. The
                    // count is the server's value from the reply, not the list size.
                    mSearchResultLiveData.post(Pair(mSearchIssueItems.toList(), count))
                }
            }
        }
    }

    private fun parseIssueItemsFromVo(issueListVo: IssueListVo): List<IssueItem> = mIssueHelper.parseIssueItemListFromVo(issueListVo)

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        lateinit var toolPack: ToolPack

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // toolPack must be injected before create is called, or the lateinit access throws.
            return IssueSearchViewModel(toolPack) as T
        }

    }
}
