/*
 * Backs an account list screen: it builds ordered list items from the session manager's accounts
 * and usage counts, and runs the flows that switch, remove or add an account. Each flow does its
 * work on an IO coroutine in viewModelScope and reports through LiveData that views observe with a
 * LifecycleOwner. Logging out the active account falls through to the switch flow, so its outcome
 * arrives as a switch result, not as a remove-done event. Views hide loading or clear results
 * through the matching setter once they have reacted.
 */
package com.zalvono.activeinsight.component.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.IAuthViewModel
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.ui.AccountListItem
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.listAccountInfos
import com.zalvono.activeinsight.manager.onLogin
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.LogoutUtil
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.SwitchAccountUtil.Result
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountListViewModel(
    application: Application,
    toolPack: ToolPack
) : AndroidViewModel(application), IAuthViewModel {

    /**
     * The framework calls create, so toolPack must be field-injected before then; otherwise
     * reading the lateinit property throws UninitializedPropertyAccessException.
     */
    class Factory @Inject constructor(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        @Inject
        internal lateinit var toolPack: ToolPack

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AccountListViewModel(application, toolPack) as T
        }
    }

    override val scopeForAuth: CoroutineScope = viewModelScope
    override val mSessionManager: SessionManager = toolPack.sessionManager
    /**
     * This is a getter, not a stored value, so each use asks the provider again instead of keeping
     * the first instance.
     */
    private val mSandboxPreferenceManager get() = mSessionManager.preferenceManagerProvider.get("")
    private val mSnsConnectionManager = toolPack.snsConnectionManager

    /**
     * Set to true once authentication succeeds; the screen reads and resets it through the
     * accessors below.
     */
    private var hasSwitchAccount: Boolean = false
    fun getHasSwitchAccount(): Boolean = hasSwitchAccount
    fun setHasSwitchAccount(value: Boolean) {
        hasSwitchAccount = value
    }

    // Auth region
    override val mLiveDataError: LiveEvent<IAuthViewModel.Error> by lazy {
        LiveEvent(IAuthViewModel.Error(IAuthViewModel.Error.Type.NONE))
    }
    override val mLiveAuthState = MutableLiveData(IAuthViewModel.AuthState.IDLE)
    override val mLiveAuthIntent: LiveEvent<Intent> by lazy { LiveEvent<Intent>(null) }
    override fun authToActiveInsight(aiParam: AiParameter) {
        // The lambda runs once the shared auth flow has produced account and relation data. It
        // saves both before onLogin and push start, and posts DONE last, so observers only see
        // DONE after the session is updated.
        authToActiveInsight(aiParam) { accountInfo, relationStatusVo ->
            mSandboxPreferenceManager.account.update(accountInfo, true)
            mSandboxPreferenceManager.account.updateDelegationRole(relationStatusVo, true)
            mSessionManager.onLogin("", accountInfo)
            mSessionManager.pushUtil.startPushService()
            hasSwitchAccount = true
            mLiveAuthState.post(IAuthViewModel.AuthState.DONE)
        }
    }

    // Remove region
    private val mLiveDataRemoveShowLoading = MutableLiveData(false)
    /**
     * Posted true only when a non-active account has been removed.
     */
    private val mLiveRemoveDoneEvent = LiveEvent(false) // post flow complete

    fun observeRemoveLoading(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) = mLiveDataRemoveShowLoading.observe(lifecycleOwner, observer)
    fun setRemoveLoadingHide() = mLiveDataRemoveShowLoading.post(false)

    fun observeRemoveDone(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) = mLiveRemoveDoneEvent.observe(lifecycleOwner, observer)

    // Switch account region
    private val mLiveDataSwitchShowLoading = MutableLiveData(false)
    private val mLiveDataSwitchResult = MutableLiveData<Result?>(null)

    fun observeSwitchLoading(lifecycleOwner: LifecycleOwner, observer: Observer<Boolean>) = mLiveDataSwitchShowLoading.observe(lifecycleOwner, observer)
    fun observeSwitchResult(lifecycleOwner: LifecycleOwner, observer: Observer<Result?>) = mLiveDataSwitchResult.observe(lifecycleOwner, observer)

    fun setSwitchLoadingHide() = mLiveDataSwitchShowLoading.post(false)
    fun resetSwitchResult() = mLiveDataSwitchResult.post(null)

    /**
     * Loading is shown here and hidden inside startSwitchFlow once SwitchAccountUtil returns.
     */
    fun switchAccount(userId: String?) {
        mLiveDataSwitchShowLoading.post(true)
        viewModelScope.launch(Dispatchers.IO) {
            startSwitchFlow(userId)
        }
    }

    fun logout(userId: String) {
        mLiveDataRemoveShowLoading.post(true)

        // The active-user check and the per-user managers are read on the calling thread before
        // the coroutine starts, so they still point to this user's session after switchSandbox or
        // deleteSession.
        val isCurrentUser = userId == mSessionManager.activeUserId
        val preferenceManager = mSessionManager.preferenceManagerProvider.get(userId)
        val pushUtil = mSessionManager.pushUtilProvider.get(userId)
        val connectionManager = mSessionManager.connectionManagerProvider.get(userId)
        val database = mSessionManager.databaseProvider.get(userId)
        viewModelScope.launch(Dispatchers.IO) {
            val result = LogoutUtil.unPair(preferenceManager, pushUtil)
            // If unpairing fails, the session is kept, the error goes to the auth error channel,
            // and loading is hidden.
            if (!result.success) {
                notifyAuthFail(IAuthViewModel.Error.Type.OTHER, result.throwable)
                setRemoveLoadingHide()
                return@launch
            }
            LogoutUtil.mibLogout(connectionManager, preferenceManager, database)
            // A non-active account is simply deleted. The active account first moves the session
            // to the sandbox, then is deleted, then the switch flow runs with a null id.
            if (!isCurrentUser) {
                mSessionManager.deleteSession(userId)
                setRemoveLoadingHide()
                mLiveRemoveDoneEvent.post(true)
            } else {
                // Logout current real user
                mSessionManager.switchSandbox()
                mSessionManager.deleteSession(userId)
                startSwitchFlow(null)
            }
        }
    }

    /**
     * Switch loading is hidden whatever the result. SUCCESS, SERVER_ERROR, ENV_ERROR and
     * NO_MORE_ACCOUNT are posted for the view; any other type throws IllegalStateException inside
     * the calling coroutine.
     */
    private suspend fun startSwitchFlow(userId: String?) {
        // Start switch account flow
        var result = SwitchAccountUtil.startSwitchAccount(mSessionManager, mSnsConnectionManager, userId)
        setSwitchLoadingHide()
        when (result.type) {
            // Show result
            Result.Type.SUCCESS,
            Result.Type.SERVER_ERROR,
            Result.Type.ENV_ERROR,
            Result.Type.NO_MORE_ACCOUNT -> {
                mLiveDataSwitchResult.post(result)
            }
            else -> {
                // Other result types are not expected here
                throw IllegalStateException("Unsupported status : ${result.type}")
            }
        }
    }

    // Other region
    fun getAccountList(): List<AccountListItem> {
        val usageMap = getAccountUsageOrder()
        // Accounts with no usage entry get increasing orders starting at size + 1. With usage map
        // {b:0, a:1}, unknown accounts c and d get 3 and 4, after every used account.
        var newAccountOrder = usageMap.size + 1

        val currentId = mSessionManager.activeUserId
        val accountInfoList = mSessionManager.listAccountInfos()
        val accountList = accountInfoList.map { accountInfo ->
            AccountListItem(AccountListItem.Type.ACCOUNT).also {
                it.userId = accountInfo.id
                it.accountName = accountInfo.name
                it.accountMail = accountInfo.email
                // isActive also drives unreadCount: the active account shows 0, and others show
                // their stored count capped at 99.
                it.isActive = accountInfo.id == currentId
                it.order = usageMap[accountInfo.id] ?: newAccountOrder++
                it.unreadCount = if (it.isActive) 0 else minOf(mSessionManager.preferenceManagerProvider.get(accountInfo.id).issuesUnreadCount.count, 99)
            }
        }

        // The copy lets the header and button be appended without changing accountList, but the
        // items are shared, so the divider changes below reach both lists.
        val returnList = mutableListOf<AccountListItem>().also {
            it.addAll(accountList)
        }

        // The "other account" header is only added when at least one inactive account exists; with
        // only the active account, its divider is turned off instead.
        val showOtherTitle = accountList.any { !it.isActive }

        if (showOtherTitle) {
            returnList.add(
                AccountListItem(
                    AccountListItem.Type.HEADER,
                    getResString(R.string.mobile_common__str_login_with_other_account)
                )
            )
        } else {
            // no divider under the active account
            accountList.lastOrNull { it.isActive }?.showDivider = false
        }

        returnList.add(AccountListItem(AccountListItem.Type.BUTTON, getResString(R.string.mobile_common__str_add_other_account)))

        // After sorting, the last ACCOUNT item loses its divider, whatever position the header and
        // button take.
        return AccountListItem.sort(returnList).also {
            // last account with no divider
            it.findLast { item ->
                item.type == AccountListItem.Type.ACCOUNT
            }?.showDivider = false
        }
    }

    private fun getAccountUsageOrder(): HashMap<String, Int> {
        val orderMap = HashMap<String, Int>()

        // Sorting by the negated value puts the most-used account first, and its index becomes its
        // order. For example, {a:5, b:9} gives b→0 and a→1.
        mSessionManager.accountUsageMap.toList().sortedBy { (_, value) -> value * -1 }.forEachIndexed { index, account ->
            orderMap[account.first] = index
        }

        return orderMap
    }

    override fun onCleared() {
        super.onCleared()
        // When the ViewModel is cleared, the WebView used for auth is turned off through the
        // application context.
        AiAuthUtil.setEnableWebView(getApplication(), false)
    }
}
