/*
 * Exposes issue data from IssueRepository to the UI as LiveData. The two fields are repository
 * streams read once, when the ViewModel is built. fetchIssuesApi and getDeviceLiveData each return
 * a new MutableLiveData that a viewModelScope coroutine fills once, so each call gets its own
 * stream and the work is cancelled when the ViewModel is cleared. Factory gets the repository by
 * field injection.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.zalvono.activeinsight.component.repository.IssueRepository
import com.zalvono.activeinsight.data.remote.HttpResult
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.room.entity.DeviceEntity

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.launch

class IssueListViewModel(private val mIssueRepository: IssueRepository) : ViewModel() {

    val allIssueItems: LiveData<List<IssueItem>> = mIssueRepository.getAllValidIssueItems()
    val stringMap: LiveData<HashMap<String, String>> = mIssueRepository.stringMap

    fun fetchIssuesApi(
        severity: String?,
        status: String,
        deviceId: String,
        offset: Int
    ): LiveData<HttpResult<IssueListVo>> =
        MutableLiveData<HttpResult<IssueListVo>>()
            .also { result ->
                viewModelScope.launch {
                    // viewModelScope runs on the main dispatcher, so assigning value directly is
                    // allowed here.
                    result.value = mIssueRepository.fetchIssuesApi(severity, status, deviceId, offset)
                }
            }

    /**
     * Asks the repository for a fresh stream on each call rather than reusing allIssueItems, and
     * maps it to its size, so three valid items emit 3.
     */
    fun getTotalIssueCount(): LiveData<Int> = mIssueRepository.getAllValidIssueItems().map { it.size }

    fun updateAllIssuesString() {
        // Fire-and-forget: no result is returned, and any output reaches callers only through what
        // the repository updates.
        viewModelScope.launch { mIssueRepository.updateAllIssuesString() }
    }

    fun getDeviceLiveData(deviceId: String): LiveData<DeviceEntity?> =
        MutableLiveData<DeviceEntity?>().also { liveData ->
            viewModelScope.launch {
                liveData.value = mIssueRepository.queryDeviceFromDB(deviceId)
            }
        }

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {
        @Inject
        internal lateinit var issueRepository: IssueRepository

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // issueRepository is lateinit, so create throws UninitializedPropertyAccessException
            // if injection has not run first.
            return IssueListViewModel(issueRepository) as T
        }
    }
}
