/*
 * Runs an account switch in the background and reports its progress and outcome to the UI.
 * switchAccount raises a loading flag and calls SwitchAccountUtil on the IO dispatcher with the
 * session and SNS connection managers. For each handled result type it clears the flag and then
 * delivers the result through a single-shot event. Screens attach through the two observe methods,
 * bound to their lifecycle owner.
 */
package com.zalvono.activeinsight.component.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.util.SingleLiveEvent
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SwitchAccountViewModel(toolPack: ToolPack) : ViewModel() {

    class Factory @Inject constructor() : ViewModelProvider.NewInstanceFactory() {

        @Inject
        lateinit var toolPack: ToolPack

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SwitchAccountViewModel(toolPack) as T
        }

    }

    private val mSessionManager: SessionManager = toolPack.sessionManager
    private val mSnsConnectionManager: SnsConnectionManager = toolPack.snsConnectionManager

    private val mLiveShowLoading = MutableLiveData<Boolean>(false)
    /**
     * Starts as null; only postSwitchResult fills it.
     */
    private val mLiveResult = SingleLiveEvent<SwitchAccountUtil.Result>(null)

    fun observeShowLoading(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) {
        mLiveShowLoading.observe(lifecycleOwner, observer)
    }

    fun observeSwitchResult(lifecycleOwner: LifecycleOwner, observer: Observer<SwitchAccountUtil.Result?>) {
        mLiveResult.observe(lifecycleOwner, observer)
    }

    /**
     * userId is passed through unchanged, null included; loading is raised before the coroutine
     * starts so it shows while the switch is still queued.
     */
    fun switchAccount(userId: String?) {
        mLiveShowLoading.post(true)
        viewModelScope.launch(Dispatchers.IO) {
            val result = SwitchAccountUtil.startSwitchAccount(
                mSessionManager,
                mSnsConnectionManager,
                userId
            )
            // SUCCESS, NO_MORE_ACCOUNT, SERVER_ERROR and ENV_ERROR all take the same path; any
            // other type throws inside the coroutine without reaching postSwitchResult, so the
            // loading flag stays true.
            when (result.type) {
                SwitchAccountUtil.Result.Type.SUCCESS -> postSwitchResult(result)
                SwitchAccountUtil.Result.Type.NO_MORE_ACCOUNT -> postSwitchResult(result)
                SwitchAccountUtil.Result.Type.SERVER_ERROR -> postSwitchResult(result)
                SwitchAccountUtil.Result.Type.ENV_ERROR -> postSwitchResult(result)
                else -> throw IllegalStateException("Unsupported status : ${result.type}")
            }
        }
    }

    private fun postSwitchResult(result: SwitchAccountUtil.Result) {
        mLiveShowLoading.post(false)
        mLiveResult.post(result)
    }

}
