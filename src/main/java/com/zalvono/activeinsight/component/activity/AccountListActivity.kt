/*
 * Shows the user's signed-in accounts in a swipe-to-refresh list and lets them switch to one,
 * remove one after confirming, or start an OAuth sign-in for another. onCreate inflates the view,
 * builds the view model from the injected factory, and subscribes to its error, auth-state,
 * auth-intent, switch-result and loading streams, which drive dialogs and navigation. Account rows
 * are fetched on the IO dispatcher and handed to the adapter on the main thread. Back, the toolbar
 * close icon, a finished switch and a finished login all close through onCloseAccountList, which
 * reports RESULT_OK only when the view model records a switch.
 */
package com.zalvono.activeinsight.component.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity
import com.zalvono.activeinsight.base.interfaces.IAuthActivity
import com.zalvono.activeinsight.base.interfaces.IAuthViewModel
import com.zalvono.activeinsight.component.adapter.AccountListAdapter
import com.zalvono.activeinsight.component.viewmodel.AccountListViewModel
import com.zalvono.activeinsight.databinding.ActivityAccountListBinding
import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.extensions.createProgressDialog
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.extensions.simulateClick
import com.zalvono.activeinsight.manager.getAccountEmail
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.Util
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountListActivity: BaseAppUpdateEventActivity(), IAuthActivity {

    /**
     * Read in onCreate to build mViewModel, so it must be injected before that call or the
     * lateinit access throws.
     */
    @Inject
    internal lateinit var mViewModelFactory: AccountListViewModel.Factory

    private lateinit var binding: ActivityAccountListBinding

    /**
     * These getters read binding on every access, so they only work after onCreate has assigned
     * it.
     */
    private val mToolbar get() = binding.toolbar.toolbar
    private val mToolbarTitle get() = binding.toolbar.toolbarTitle
    private val mSwipeLayout get() = binding.swipeRefresh
    private val mRecyclerView get() = binding.recyclerView

    private lateinit var mViewModel: AccountListViewModel

    private val mAdapter = AccountListAdapter()

    /**
     * Looked up from the session manager's provider on each access rather than cached; its login
     * session is cleared on any auth error and on NEED_LOGOUT and DONE.
     */
    private val mSandboxPreferenceManager get() = mSessionManager.preferenceManagerProvider.get("")

    /**
     * Lazy so the interface never reads mViewModel before onCreate assigns it.
     */
    override val authViewModel: IAuthViewModel by lazy { mViewModel }
    override val thisActivity: Activity = this
    /**
     * Created on first use; hasDialogShowing reads it, which builds the dialog if nothing has
     * shown it yet.
     */
    override val mLoadingDialog: ProgressDialog by lazy { createProgressDialog(R.string.common__loading) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come before the observers and loadAccountLists below, which all read mViewModel.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[AccountListViewModel::class]

        initView()

        mViewModel.observeError(this) {
            onAuthError(it)
        }
        mViewModel.observeState(this) {
            onAuthChangeState(it)
        }
        mViewModel.observeAuthIntent(this) {
            onAuthIntent(it)
        }
        mViewModel.observeSwitchResult(this) {
            onSwitchResult(it)
        }
        mViewModel.observeSwitchLoading(this) {
            if (it)
                showLoadingDialog()
            else
                hideLoadingDialog()
        }
        // Switch and remove progress share the one mLoadingDialog, so a false from either stream
        // hides it.
        mViewModel.observeRemoveLoading(this) {
            if (it)
                showLoadingDialog()
            else
                hideLoadingDialog()
        }
        // Reloads the list after a removal completes so the removed account disappears.
        mViewModel.observeRemoveDone(this) {
            loadAccountLists()
        }

        loadAccountLists()

        // Routes back presses through onCloseAccountList so the result code reflects whether a
        // switch happened.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onCloseAccountList()
            }
        })
    }

    private fun initView() {
        mToolbar.apply {
            setNavigationIcon(R.drawable.nav_close)
            setNavigationOnClickListener {
                onCloseAccountList()
            }
        }
        mToolbarTitle.setText(R.string.mobile_common__title_account_list)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter

        mSwipeLayout.setOnRefreshListener {
            loadAccountLists()
        }

        mAdapter.apply {
            setOnAccountClick(::onAccountClicked)
            setOnAccountMenuClick(::onShowAccountMenu)
            setOnAddAccountClick(::onAddOtherAccount)
        }
    }

    /**
     * Also counts the loading dialog, which the base class check does not see.
     */
    override fun hasDialogShowing(): Boolean {
        if (super.hasDialogShowing()) return true

        return mLoadingDialog.isShowing
    }

    /**
     * Tapping another account switches to it; tapping the active account opens its menu instead,
     * by clicking the more icon programmatically when that was the tapped view, or else by
     * anchoring the popup on the tapped view.
     */
    private fun onAccountClicked(userId: String, anchor: View) {
        if (userId != mSessionManager.activeUserId) {
            mViewModel.switchAccount(userId)
        } else {
            if (anchor.id == R.id.img_more) {
                anchor.simulateClick()
            } else {
                onShowAccountMenu(userId, anchor)
            }
        }
    }

    private fun onShowAccountMenu(userId: String, anchor: View) {
        PopupMenu(this, anchor).apply {
            menuInflater.inflate(R.menu.menu_account_list_account, menu)

            // Any menu item leads to the remove confirmation; returning true marks the click as
            // handled.
            setOnMenuItemClickListener {
                showConfirmDeleteDialog(userId)
                true
            }
        }.show()
    }

    private fun onAddOtherAccount() {
        mViewModel.authToSynologyAccount(this)
    }

    /**
     * The message names the account's email, and only the positive button calls logout for that
     * user.
     */
    private fun showConfirmDeleteDialog(userId: String) {
        AlertDialog.Builder(this)
            .setTitle(R.string.mobile_common__str_remove_connection)
            .setMessage(getString(R.string.mobile_common__msg_remove_connection_confirm, mSessionManager.getAccountEmail(userId)))
            .setPositiveButton(R.string.mib_common__remove) { _, _ ->
                mViewModel.logout(userId)
            }
            .setNegativeButton(R.string.str_cancel, null)
            .show()
    }

    /**
     * Null results are ignored. SUCCESS, SERVER_ERROR and ENV_ERROR all switch and close,
     * NO_MORE_ACCOUNT restarts at login, and any other type throws.
     */
    private fun onSwitchResult(result: SwitchAccountUtil.Result?) {
        result ?: return
        when (result.type) {
            SwitchAccountUtil.Result.Type.SUCCESS -> switchAccountAndClose(result)
            SwitchAccountUtil.Result.Type.NO_MORE_ACCOUNT -> goToLandingPage()
            SwitchAccountUtil.Result.Type.SERVER_ERROR -> switchAccountAndClose(result)
            SwitchAccountUtil.Result.Type.ENV_ERROR -> switchAccountAndClose(result)
            else -> throw IllegalStateException("Unsupported status : ${result.type}")
        }
    }

    private fun onAuthIntent(authIntent: Intent?) {
        if (authIntent != null) {
            // The lambda resets the auth state and shows the no-browser dialog when
            // openOAuthBrowser invokes it.
            AiAuthUtil.openOAuthBrowser(this, authIntent) {
                mViewModel.resetAuthState()
                showNoBrowserFoundDialog()
            }
        }
    }

    /**
     * The auth state is reset and the login session cleared before any dialog. OUTDATED raises an
     * update prompt for the active user, and unrecognised types are logged and shown with their
     * type name.
     */
    private fun onAuthError(error: IAuthViewModel.Error) {
        mViewModel.resetAuthState()
        mSandboxPreferenceManager.clearLoginSession()

        when (error.type) {
            IAuthViewModel.Error.Type.ACCOUNT -> showOnGetAccountInfoError(error.cause as? Exception)
            IAuthViewModel.Error.Type.OUTDATED -> {
                val event = ApiUnsupportedEvent(mSessionManager.activeUserId)
                onRequireUpdateApp(event)
            }
            IAuthViewModel.Error.Type.NO_BROWSER -> showNoBrowserFoundDialog()
            else -> {
                Logger.e("Login onError", error.cause)
                showGeneralFailDialog(error.cause, error.type.name)
            }
        }
    }

    private fun onAuthChangeState(state: IAuthViewModel.AuthState) {
        when (state) {
            IAuthViewModel.AuthState.IDLE -> hideLoadingDialog()
            IAuthViewModel.AuthState.LOADING -> showLoadingDialog()
            // NEED_LOGOUT clears the session and reports a general failure tagged REQUIRE_LOGOUT;
            // DONE sets the just-logged-in flag and closes the list.
            IAuthViewModel.AuthState.NEED_LOGOUT -> {
                mSandboxPreferenceManager.clearLoginSession()
                hideLoadingDialog()
                showGeneralFailDialog(ApiCodeException(200), "REQUIRE_LOGOUT")
            }
            IAuthViewModel.AuthState.DONE -> {
                mSandboxPreferenceManager.clearLoginSession()
                hideLoadingDialog()
                Util.isJustLogin.set(true)
                onCloseAccountList()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the auth interface after the base class has seen it.
        onAuthActivityResult(requestCode, resultCode, data)
    }

    /**
     * For example, after a switch with a message bundle the caller gets RESULT_OK with those
     * extras; without a switch it gets RESULT_CANCELED and any bundle is dropped.
     */
    private fun onCloseAccountList(result: Bundle? = null) {
        if (mViewModel.getHasSwitchAccount()) {
            val intent = Intent()
            if (result != null) {
                intent.putExtras(result)
            }
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    private fun switchAccountAndClose(result: SwitchAccountUtil.Result) {
        // The flag is set first so onCloseAccountList returns RESULT_OK, and the session is
        // switched before the bundle is built because that reads mSessionManager.
        mViewModel.setHasSwitchAccount(true)
        mSessionManager.switch(result.userId)
        onCloseAccountList(result.createMessageBundle(this, mSessionManager, "SWITCH_TO"))
    }

    private fun goToLandingPage() {
        val intent = Intent(this, LoginActivity::class.java)
        // finishAffinity closes this activity and those below it in the task before LoginActivity
        // starts.
        finishAffinity()
        startActivity(intent)
    }

    private fun loadAccountLists() {
        // The spinner starts on the main thread, the fetch runs on IO, and the submit and spinner
        // stop return to Main; lifecycleScope cancels the work when the activity is destroyed.
        mSwipeLayout.isRefreshing = true
        lifecycleScope.launch(Dispatchers.IO) {
            val data = mViewModel.getAccountList()
            withContext(Dispatchers.Main) {
                mAdapter.submitList(data)
                mSwipeLayout.isRefreshing = false
            }
        }
    }

    private fun showOnGetAccountInfoError(cause: Exception?) {
        val builder = AlertDialog.Builder(this)
        val apiCodeException = cause as? ApiCodeException
        // Only an ApiCodeException with HTTP 404 gets the not-registered title and message; any
        // other cause, null included, gets the ACCOUNT failure text from getApiFailMessage.
        if (apiCodeException != null && apiCodeException.httpStatusCode == 404) {
            builder.setTitle(R.string.mobile_common__not_register)
                .setMessage(R.string.mobile_common__msg_not_register)
        } else {
            builder.setMessage(apiCodeException.getApiFailMessage(this, IAuthViewModel.Error.Type.ACCOUNT.name))
        }

        builder.setPositiveButton(R.string.str_ok, null)
        builder.show()
    }
}
