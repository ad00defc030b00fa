/*
 * Switches the active account by pinging each stored session in turn and stopping at the first one
 * whose result is not an expired login. startSwitchAccount orders the candidates and hands each
 * one to switchAccount. On an OK ping, switchAccount refreshes the account info and delegation
 * role, then starts that account's push service. Expired accounts are unpaired from SNS in the
 * background and their sessions are deleted before the next candidate is tried. A lock-guarded
 * flag stays true for the whole attempt, and the returned Result builds the Bundle that carries a
 * snackbar or dialog message.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.os.Bundle

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.data.local.Message
import com.zalvono.activeinsight.data.state.SessionState
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.SnackBarManager
import com.zalvono.activeinsight.manager.getAccountEmail
import com.zalvono.activeinsight.manager.getOrderedAccountList
import com.zalvono.activeinsight.net.SnsConnectionManager

import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SwitchAccountUtil {

    /**
     * Read under mLock's read lock and written under its write lock, so any thread sees a
     * consistent value while a switch is running.
     */
    private var isSwitchingAccount = false
    private val mLock = ReentrantReadWriteLock()

    fun isSwitchingAccount() = mLock.read { isSwitchingAccount }

    fun setSwitchingAccount(value: Boolean) {
        mLock.write { isSwitchingAccount = value }
    }

    /**
     * Returns the first result that is not EXPIRED. If every account expired, or the list is
     * empty, it returns NO_MORE_ACCOUNT with an empty userId.
     */
    suspend fun startSwitchAccount(
        sessionManager: SessionManager,
        snsConnectionManager: SnsConnectionManager,
        targetUserId: String? = null
    ): SwitchAccountUtil.Result {
        setSwitchingAccount(true)

        val accountList = sessionManager.getOrderedAccountList().toMutableList()

        // Moving the target to index 0 makes it the first candidate, and removing it first keeps
        // it from being tried twice. For example, [a, b, c] with target c becomes [c, a, b]. A
        // target not in the list is still inserted at the front.
        if (targetUserId != null) {
            accountList.remove(targetUserId)
            accountList.add(0, targetUserId)
        }

        try {

            accountList.forEach { account ->
                with(switchAccount(sessionManager, account)) {
                    // EXPIRED comes only from an UNAUTHORIZED ping in switchAccount.
                    if (type == SwitchAccountUtil.Result.Type.EXPIRED) {
                        // Expired session: unpair it from SNS and drop it, then try the next account
                        sessionManager.preferenceManagerProvider.get(account).pair.authToken.let { authToken ->
                            GlobalScope.launch(Dispatchers.IO) {
                                // Runs in GlobalScope on the IO dispatcher, so the loop does not
                                // wait for it and an unpair failure never reaches this method.
                                snsConnectionManager.unPairWithSns(authToken)
                            }
                        }
                        // The auth token was read before this call, so deleting the session does
                        // not change what is passed to unPairWithSns.
                        sessionManager.deleteSession(account)
                    } else {
                        // Any other type, including SERVER_ERROR and ENV_ERROR, ends the search.
                        // The flag is cleared here because the catch below only runs on
                        // exceptions.
                        setSwitchingAccount(false)
                        return this
                    }
                }
            }

            setSwitchingAccount(false)
            return SwitchAccountUtil.Result(Result.Type.NO_MORE_ACCOUNT, "")
        } catch (e: Throwable) {
            setSwitchingAccount(false)
            throw e
        }
    }

    /**
     * Only an OK ping gets past the when. Every other status returns early without touching stored
     * account data or push state.
     */
    suspend fun switchAccount(
        sessionManager: SessionManager,
        userId: String
    ): SwitchAccountUtil.Result {
        val cm = sessionManager.connectionManagerProvider.get(userId)
        with(cm.ping()) {
            when (status) {
                SessionState.Status.OK -> {
                    // A response that is unsuccessful or has no body is ignored, and the switch
                    // can still end as SUCCESS.
                    updateAccountInfo(userId, sessionManager)
                }

                SessionState.Status.UNAUTHORIZED -> {
                    return SwitchAccountUtil.Result(Result.Type.EXPIRED, userId)
                }

                // FORBIDDEN is handled like a server error and keeps the ping's throwable for the
                // error dialog.
                SessionState.Status.SERVER_ERROR,
                SessionState.Status.FORBIDDEN -> {
                    Logger.e("Switch account server error : $throwable")
                    return SwitchAccountUtil.Result(Result.Type.SERVER_ERROR, userId, throwable)
                }

                SessionState.Status.ERROR -> {
                    Logger.e("Switch account environment error : $throwable")
                    return SwitchAccountUtil.Result(Result.Type.ENV_ERROR, userId, throwable)
                }
            }
        }

        // Both run only after an OK ping. A failed relation-status response leaves the stored
        // delegation role as it was.
        updateRelationStatus(userId, sessionManager)
        startPushService(userId, sessionManager)
        return SwitchAccountUtil.Result(Result.Type.SUCCESS, userId)
    }

    private suspend fun updateAccountInfo(account: String, sessionManager: SessionManager) {
        val service = sessionManager.apiServiceProvider.get(account)
        val response = service.getAccountInfo()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            sessionManager.preferenceManagerProvider.get(account).account.update(body)
        }
    }

    private suspend fun updateRelationStatus(account: String, sessionManager: SessionManager) {
        val service = sessionManager.apiServiceProvider.get(account)
        val response = service.getRelationStatus()
        val body = response.body()
        if (response.isSuccessful && body != null) {
            sessionManager.preferenceManagerProvider.get(account).account.updateDelegationRole(body)
        }
    }

    private fun startPushService(account: String, sessionManager: SessionManager) {
        sessionManager.pushUtilProvider.get(account).startPushService()
    }

    /**
     * This object sets throwable only for SERVER_ERROR and ENV_ERROR results.
     */
    class Result(
        val type: SwitchAccountUtil.Result.Type,
        val userId: String,
        val throwable: Throwable? = null
    ) {
        enum class Type {
            SUCCESS, EXPIRED, SERVER_ERROR, ENV_ERROR, NO_MORE_ACCOUNT
        }

        /**
         * SUCCESS yields a snackbar naming the account's email, SERVER_ERROR yields an API-failure
         * dialog for the given scenario, and ENV_ERROR yields a network-error dialog. EXPIRED and
         * NO_MORE_ACCOUNT leave the bundle empty.
         */
        fun createMessageBundle(
            context: Context,
            sm: SessionManager,
            scenario: String? = null,
        ): Bundle =
            Bundle().apply {
                when (type) {
                    SwitchAccountUtil.Result.Type.SUCCESS -> {
                        Message.putBundle(
                            Message.Snackbar(
                                str = this@Result.getResString(
                                    R.string.mobile_common__str_switch_account_to,
                                    sm.getAccountEmail(userId),
                                ),
                                event = SnackBarManager.Event.SWITCH_TO
                            ),
                            this
                        )
                    }

                    SwitchAccountUtil.Result.Type.ENV_ERROR -> {
                        // The dialog is added only when NetUtil does not report the device
                        // offline; otherwise the bundle stays empty.
                        if (!NetUtil.isNetworkOffline(context)) {
                            Message.putBundle(
                                Message.Dialog(
                                    str = context.getString(R.string.common__network_error),
                                    positive = context.getString(R.string.str_ok)
                                ),
                                this
                            )
                        }

                    }

                    SwitchAccountUtil.Result.Type.SERVER_ERROR -> {
                        // The safe cast turns a throwable that is not an Exception into null
                        // before getApiFailMessage sees it.
                        Message.putBundle(
                            Message.Dialog(
                                str = (throwable as? Exception).getApiFailMessage(context, scenario),
                                positive = context.getString(R.string.str_ok)
                            ),
                            this
                        )
                    }

                    else -> {}
                }
            }
    }
}
