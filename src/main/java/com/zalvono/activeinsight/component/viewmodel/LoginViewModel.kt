/*
 * Backs a login screen: sign-in goes through an overload of authToActiveInsight that takes a
 * success callback, and logout runs as a chain of background steps. Results reach the UI through
 * LiveData: mLiveAuthState carries the auth state, mLiveDataError carries errors, and intents for
 * the next screen go out as LiveEvents. Connection, database and push helpers are read from the
 * session manager on every access instead of being stored. A nested Factory builds the view model
 * with an injected ToolPack.
 */
package com.zalvono.activeinsight.component.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zalvono.activeinsight.base.interfaces.IAuthViewModel
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.manager.onLogin
import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.room.MibRoomDataBase
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.LogoutUtil
import com.zalvono.activeinsight.util.PushUtil
import com.zalvono.activeinsight.util.ToolPack
import com.zalvono.activeinsight.util.post
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginViewModel(application: Application, toolPack: ToolPack) : AndroidViewModel(application), IAuthViewModel {

    override val scopeForAuth: CoroutineScope get() = viewModelScope

    override val mSessionManager = toolPack.sessionManager

    override val mLiveDataError: LiveEvent<IAuthViewModel.Error> by lazy { LiveEvent(IAuthViewModel.Error(IAuthViewModel.Error.Type.NONE)) }

    override val mLiveAuthState = MutableLiveData(IAuthViewModel.AuthState.IDLE)

    override val mLiveAuthIntent: LiveEvent<Intent> by lazy { LiveEvent() }

    private val mLiveLogoutIntent: LiveEvent<Intent> by lazy { LiveEvent() }

    /**
     * These getters ask mSessionManager on each use, so they always return whatever that session
     * manager currently holds.
     */
    private val mConnectionManager: ConnectionManager get() = mSessionManager.connectionManager

    private val mDatabase: MibRoomDataBase get() = mSessionManager.database

    private val mPushUtil: PushUtil get() = mSessionManager.pushUtil

    /**
     * The logout intent stays private; observers can only subscribe here, and only this class
     * posts to it.
     */
    fun observeLogoutIntent(lifecycleOwner: LifecycleOwner, observer: Observer<Intent>) {
        mLiveLogoutIntent.observe(lifecycleOwner, observer)
    }

    override fun authToActiveInsight(aiParam: AiParameter) {
        // On success, the account and delegation role are saved and the session manager is told
        // about the login before DONE is posted, so observers of DONE find the account data
        // already stored.
        authToActiveInsight(aiParam) { accountInfo, relationStatusVo ->
            mPreferenceManager.account.update(accountInfo, true)
            mPreferenceManager.account.updateDelegationRole(relationStatusVo, true)

            mSessionManager.onLogin("", accountInfo)
            mLiveAuthState.post(IAuthViewModel.AuthState.DONE)
        }
    }

    fun logout(context: Context) {
        // LOADING is posted before the work starts. On success only the logout intent is posted,
        // and the state is not set again here; any failure is reported as a LOGOUT error.
        mLiveAuthState.post(IAuthViewModel.AuthState.LOADING)
        doLogout(context, viewModelScope, mConnectionManager, mPreferenceManager, mDatabase, mPushUtil,
                { intent ->
                    mLiveLogoutIntent.post(intent)
                },
                { code, throwable ->
                    notifyAuthFail(IAuthViewModel.Error.Type.LOGOUT, null)
                })
    }

    private fun doLogout(context: Context, scope: CoroutineScope, cm: ConnectionManager, prefs: PreferenceManager, db: MibRoomDataBase, pushUtil: PushUtil
                         , onSuccess: (Intent: Intent) -> Unit, onFail: (code: Int, throwable: Throwable?) -> Unit) {
        // The application context is used so that the coroutine keeps no reference to a
        // short-lived Activity.
        val context = context.applicationContext
        // Both callbacks are called on the IO dispatcher thread, not on the main thread.
        scope.launch(Dispatchers.IO) {
            // The steps run in order, unpair first and then mibLogout, and a failure in either
            // stops the chain. A mibLogout failure is reported as code -1 with no throwable.
            val resultObjUnPair = LogoutUtil.unPair(prefs, pushUtil)
            if (!resultObjUnPair.success) {
                onFail(resultObjUnPair.code, resultObjUnPair.throwable)
                return@launch
            }

            val resultObjMibLogout = LogoutUtil.mibLogout(cm, prefs, db)
            if (!resultObjMibLogout.success) {
                onFail(-1, null)
                return@launch
            }

            // If building the intent throws, an intent with INVALID_INTENT_ACTION is sent instead,
            // so onSuccess still runs and observers must check the intent's action.
            val intent = try {
                AiAuthUtil.getLogoutIntent(context, resultObjMibLogout)
            } catch (e: Exception) {
                Intent(INVALID_INTENT_ACTION)
            }

            onSuccess(intent)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Turns off the web view once this view model is destroyed.
        AiAuthUtil.setEnableWebView(getApplication<Application>(), false)
    }

    /**
     * toolPack is field-injected, so create must run only after injection has filled it, or the
     * lateinit access throws.
     */
    class Factory @Inject constructor(val application: Application) : ViewModelProvider.AndroidViewModelFactory(application) {
        @Inject
        lateinit var toolPack: ToolPack

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(application, toolPack) as T
        }
    }

    companion object {
        private const val TAG = "LoginViewModel"
        private const val INVALID_INTENT_ACTION = "LogoutUtil.INVALID_INTENT_ACTION"
    }
}
