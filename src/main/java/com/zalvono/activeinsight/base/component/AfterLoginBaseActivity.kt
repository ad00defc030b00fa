/*
 * Base activity for screens used after login, reacting on the main thread to two bus events. A
 * session-expiry event for the active user starts an account switch through
 * SwitchAccountViewModel, whose loading flag drives a progress dialog and whose result decides
 * where navigation goes. An API failure event shows one of three dialogs, but only when no other
 * dialog is up. onCreate must run before any event is handled, because the view model field is
 * lateinit and is assigned there.
 */
package com.zalvono.activeinsight.base.component

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.interfaces.MainActivityController
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.component.viewmodel.SwitchAccountViewModel
import com.zalvono.activeinsight.event.ApiFailEvent
import com.zalvono.activeinsight.event.SessionExpireEvent
import com.zalvono.activeinsight.extensions.createProgressDialog
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.extensions.isAccountUnderManaged
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.NetUtil
import com.zalvono.activeinsight.util.PushUtil
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.UrlUtil
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class AfterLoginBaseActivity : BaseAppUpdateEventActivity() {

    /**
     * Lazy, so the progress dialog is built on first use; hasDialogShowing reads isShowing and can
     * therefore be what creates it.
     */
    private val mSessionExpireLoading: ProgressDialog by lazy {
        createProgressDialog(R.string.common__loading)
    }
    /**
     * Keeps the last API failure dialog so hasDialogShowing can see it; it is replaced by the next
     * failure, never cleared.
     */
    private var mApiFailDialog: AlertDialog? = null
    private lateinit var mSwitchAccountViewModel: SwitchAccountViewModel
    @Inject internal lateinit var mSwitchAccountViewModelFactory: SwitchAccountViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model comes from the injected factory, and both observers use this activity as
        // lifecycle owner, so updates stop when it is destroyed.
        mSwitchAccountViewModel = ViewModelProvider(this, mSwitchAccountViewModelFactory)[SwitchAccountViewModel::class].apply {
            observeShowLoading(this@AfterLoginBaseActivity) {
                if (it) mSessionExpireLoading.show() else mSessionExpireLoading.dismiss()
            }
            observeSwitchResult(this@AfterLoginBaseActivity) {
                onSwitchResult(it)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSessionExpireEvent(event: SessionExpireEvent) {
        // Acts only when the expired session belongs to the active user and no switch is already
        // running, so repeated or foreign expiry events start no second switch.
        if (mSessionManager.activeUserId == event.userId && !SwitchAccountUtil.isSwitchingAccount()) {
            mSwitchAccountViewModel.switchAccount(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApiFailEvent(event: ApiFailEvent) {
        val isNetworkConnected = NetUtil.isNetworkConnected(this)

        // Only one dialog at a time: if any dialog is showing, including the base class's or the
        // switch progress dialog, this event is dropped.
        if (hasDialogShowing()) return

        // Order matters: the account-under-managed case wins even when offline; otherwise a
        // connected device gets the exception's message and a disconnected one gets the offline
        // dialog.
        mApiFailDialog = when {
            event.exception is ApiCodeException && event.exception.isAccountUnderManaged() -> showAccountUnderManagedDialog()
            isNetworkConnected -> showApiFailDialog(event)
            else -> showOfflineDialog()
        }
    }

    override fun hasDialogShowing(): Boolean {
        return if (super.hasDialogShowing()) {
            true
        } else {
            mApiFailDialog?.isShowing == true || mSessionExpireLoading.isShowing
        }
    }

    private fun onSwitchResult(result: SwitchAccountUtil.Result?) {
        // A null result is ignored; the local name shadows the parameter as non-null.
        val result = result ?: return
        val bundle = result.createMessageBundle(this, mSessionManager)

        // Three routes: no accounts left clears the task and opens login; a MainActivityController
        // switches in place with the message extras; any other activity switches the session and
        // restarts MainActivity.
        if (result.type == SwitchAccountUtil.Result.Type.NO_MORE_ACCOUNT) {
            val intent = Intent(this, LoginActivity::class.java)
            finishAffinity()
            startActivity(intent)
        } else if (this is MainActivityController) {
            val intent = Intent().apply {
                putExtras(bundle)
            }
            doSwitchAccount(intent, result.userId)
        } else {
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtras(bundle)
            }
            // The session is switched before MainActivity is started, so it opens under the new
            // user.
            mSessionManager.switch(result.userId)
            finishAffinity()
            startActivity(intent)
        }
    }

    /**
     * Not cancelable, so the user must press a button; the negative button opens a help page in
     * the browser.
     */
    fun showAccountUnderManagedDialog(): AlertDialog {
        return AlertDialog.Builder(this)
            .setMessage(R.string.mobile_common__msg_account_under_managed)
            .setNegativeButton(R.string.mobile_common__learn_more_about_link) { _, _ ->
                UrlUtil.openWebPage(Uri.parse("https://docs.example/account-managed"), this)
            }
            .setPositiveButton(R.string.str_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun showApiFailDialog(event: ApiFailEvent): AlertDialog {
        val message = event.exception.getApiFailMessage(this, event.action)
        return AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(R.string.str_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun showOfflineDialog(): AlertDialog {
        return AlertDialog.Builder(this)
            .setTitle(R.string.mobile_common__connection_fail)
            .setMessage(R.string.mobile_common__err_network_on_offline)
            .setPositiveButton(R.string.str_ok, null)
            .setCancelable(false)
            .show()
    }

    /**
     * Tells the user the session is no longer valid. OK stops the push service and starts login in
     * a fresh task.
     */
    class SessionExpireDialog : DaggerDialogFragment() {
        @Inject internal lateinit var mPushUtil: PushUtil

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // When detached from an activity, the default dialog is returned instead.
            val activity = activity ?: return super.onCreateDialog(savedInstanceState)
            // Back press and outside touches cannot dismiss it, so OK is the only way out.
            isCancelable = false
            return AlertDialog.Builder(activity)
                .setTitle(R.string.mobile_common__invalid_session)
                .setMessage(R.string.mobile_common__msg_revoked_session)
                .setPositiveButton(R.string.str_ok) { _, _ ->
                    mPushUtil.stopPushService()
                    activity.finishAffinity()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
                .create()
        }
    }
}
