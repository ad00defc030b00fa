/*
 * Defines the authorization state flow shared by view models. Implementers supply a session
 * manager, a coroutine scope and three observable holders, and in return get default login flows.
 * The OAuth-intent flow posts LOADING, then either posts the intent or reports a failure. The
 * login flow hands LoginUtil a success callback from the implementer. Each failure callback goes
 * through notifyAuthFail, which returns the state to IDLE and emits an Error carrying the mapped
 * type and cause; activities subscribe to all three holders through the observe helpers.
 */
package com.zalvono.activeinsight.base.interfaces

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zalvono.activeinsight.data.local.AiParameter
import com.zalvono.activeinsight.data.remote.AccountInfo
import com.zalvono.activeinsight.data.remote.RelationStatusVo
import com.zalvono.activeinsight.livedata.LiveEvent
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.LoginUtil
import com.zalvono.activeinsight.util.post
import kotlinx.coroutines.CoroutineScope

interface IAuthViewModel {

    /**
     * Read from the session manager on each access rather than stored.
     */
    val mPreferenceManager: PreferenceManager
        get() = mSessionManager.preferenceManager

    val mSessionManager: SessionManager
    val scopeForAuth: CoroutineScope

    val mLiveAuthState: MutableLiveData<AuthState>
    val mLiveDataError: LiveEvent<Error>
    val mLiveAuthIntent: LiveEvent<Intent>

    /**
     * additionalInfo is a mutable property of the constant itself; only NEED_LOGOUT is given a
     * value here, in authToActiveInsight.
     */
    enum class AuthState(var additionalInfo: String? = null) {
        IDLE,
        LOADING,
        NEED_LOGOUT,
        DONE
    }

    class Error(val type: Type, var cause: Throwable? = null) {
        enum class Type {
            NONE,
            GET_INFO,
            NO_BROWSER,
            AUTH,
            ACCOUNT,
            LOGOUT,
            OUTDATED,
            OTHER
        }
    }


    /**
     * IAuthActivity calls this after a successful authorization result; an implementer may
     * delegate to the two-argument overload below.
     */
    fun authToActiveInsight(aiParam: AiParameter)

    fun authToActiveInsight(
            aiParam: AiParameter, onSuccess: (AccountInfo, RelationStatusVo) -> Unit) {
        // LoginUtil gets three callbacks. Success goes straight to onSuccess, and failure is
        // mapped and reported through notifyAuthFail. The third posts NEED_LOGOUT, with the string
        // it receives as additionalInfo.
        LoginUtil.loginActiveInsight(
                aiParam,
                scopeForAuth,
                mSessionManager,
                onSuccess,
                { type, throwable ->
                    notifyAuthFail(mapType(type), throwable)
                },
                {
                    mLiveAuthState.post(AuthState.NEED_LOGOUT.apply {
                        additionalInfo = it
                    })
                }
        )
    }


    fun authToSynologyAccount(context: Context) {

        // Posted before the request starts; the success path leaves LOADING in place, while
        // failure returns to IDLE through notifyAuthFail.
        mLiveAuthState.post(AuthState.LOADING)

        LoginUtil.retrieveOAuthIntent(
                context,
                scopeForAuth,
                mSessionManager,
                { intent ->
                    mLiveAuthIntent.post(intent)
                },
                { type, throwable ->
                    notifyAuthFail(mapType(type), throwable)
                }
        )
    }

    /**
     * Each constant maps to the one of the same name; because this when is an exhaustive
     * expression without else, a new LoginUtil.ErrorType constant needs a branch here.
     */
    private fun mapType(type: LoginUtil.ErrorType): Error.Type {
        return when (type) {
            LoginUtil.ErrorType.ACCOUNT -> Error.Type.ACCOUNT
            LoginUtil.ErrorType.AUTH -> Error.Type.AUTH
            LoginUtil.ErrorType.GET_INFO -> Error.Type.GET_INFO
            LoginUtil.ErrorType.LOGOUT -> Error.Type.LOGOUT
            LoginUtil.ErrorType.NO_BROWSER -> Error.Type.NO_BROWSER
            LoginUtil.ErrorType.NONE -> Error.Type.NONE
            LoginUtil.ErrorType.OTHER -> Error.Type.OTHER
            LoginUtil.ErrorType.OUTDATED -> Error.Type.OUTDATED
        }
    }

    fun notifyAuthFail(type: Error.Type, cause: Throwable?) {

        // The state returns to IDLE before the error event is posted.
        mLiveAuthState.post(AuthState.IDLE)
        mLiveDataError.post(Error(type, cause))
    }


    fun observeState(
            lifecycleOwner: LifecycleOwner,
            observer: Observer<AuthState>
    ) {
        mLiveAuthState.observe(lifecycleOwner, observer)
    }

    fun observeError(
            lifecycleOwner: LifecycleOwner,
            observer: Observer<Error>
    ) {
        mLiveDataError.observe(lifecycleOwner, observer)
    }

    fun observeAuthIntent(
            lifecycleOwner: LifecycleOwner,
            observer: Observer<Intent>
    ) {
        mLiveAuthIntent.observe(lifecycleOwner, observer)
    }

    /**
     * Called from IAuthActivity's non-success result path and from its failure dialogs' OK
     * buttons.
     */
    fun resetAuthState() {
        mLiveAuthState.post(AuthState.IDLE)
    }
}
