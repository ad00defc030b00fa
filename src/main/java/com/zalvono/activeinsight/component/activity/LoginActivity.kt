/*
 * Drives the login screen: the login button asks the view model to start authentication, and the
 * activity reacts to four observed streams (error, state, auth intent, logout intent). It responds
 * by showing dialogs, opening the auth browser, launching a logout intent, or moving to
 * MainActivity once the state reaches DONE. A shared loading dialog follows the state, and the
 * error, cancel and logout paths call resetAuthState. Logout results return through
 * onActivityResult under a fixed request code. A nested dialog fragment uses the same
 * activity-scoped view model to offer logout for account errors.
 */
package com.zalvono.activeinsight.component.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity
import com.zalvono.activeinsight.base.interfaces.IAuthActivity
import com.zalvono.activeinsight.base.interfaces.IAuthViewModel
import com.zalvono.activeinsight.component.viewmodel.LoginViewModel
import com.zalvono.activeinsight.databinding.ActivityLoginBinding
import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.extensions.createProgressDialog
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.extensions.launchAppLogActivity
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.manager.logoutToSandbox
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.LogoutUtil
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import com.zalvono.activeinsight.util.UrlUtil
import com.zalvono.activeinsight.util.Util
import com.zalvono.sylibx.applog.ui.util.EasterEggHandler
import dagger.android.support.DaggerDialogFragment
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseAppUpdateEventActivity(), IAuthActivity {

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * Number of logo taps handed straight to EasterEggHandler as its count.
         */
        private const val EASTER_EGG_COUNT = 5
    }

    override val thisActivity: Activity = this
    /**
     * Lazy because mViewModel is lateinit and assigned only in onCreate; reading authViewModel
     * before that would throw.
     */
    override val authViewModel: IAuthViewModel by lazy { mViewModel }

    /**
     * Built on first use rather than at construction, through the createProgressDialog extension.
     */
    override val mLoadingDialog: ProgressDialog by lazy {
        createProgressDialog(R.string.common__loading)
    }

    /**
     * Registered as a field because result launchers must be registered before the activity
     * starts; the empty callback means a grant or denial is not acted on here.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {

    }
    /**
     * Re-read from mSessionManager on every access instead of being cached.
     */
    private val mPreferenceManager: PreferenceManager
        get() = mSessionManager.preferenceManager

    private val mImageLogo: ImageView
        get() = binding.imgLogo
    private val mLearnMore: TextView
        get() = binding.txtLearnMore
    private val mQc: TextView
        get() = binding.txtQc

    /**
     * Assigned in onCreate; the view getters above fail if used before then.
     */
    private lateinit var binding: ActivityLoginBinding

    @Inject
    internal lateinit var mNotificationHelper: NotificationHelper
    @Inject
    lateinit var mViewModelFactory: LoginViewModel.Factory
    /**
     * Created from the injected factory; RequestLogoutDialog reaches this same instance through
     * activityViewModels, which uses the activity's store and the same default key.
     */
    private lateinit var mViewModel: LoginViewModel

    /**
     * Nullable so bindAppLogHandler can unbind the previous handler before replacing it.
     */
    private var mEasterEggHandler: EasterEggHandler? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnLogin.setOnClickListener { onLoginClick() }
        // The view model must exist before initView and the observers; each observer is tied to
        // this activity's lifecycle.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[LoginViewModel::class.java]
        initView()
        mViewModel.observeError(this) {
            onError(it)
        }
        mViewModel.observeState(this) {
            onChangeState(it)
        }
        mViewModel.observeAuthIntent(this) {
            onAuthIntent(it)
        }
        mViewModel.observeLogoutIntent(this) {
            onLogoutIntent(it)
        }
        // Runs in GlobalScope on the IO dispatcher, so it is not cancelled with the activity,
        // unlike the lifecycleScope call in onActivityResult.
        GlobalScope.launch(Dispatchers.IO) { mSessionManager.logoutToSandbox() }
        bindAppLogHandler()
        mNotificationHelper.removeAllNotification()
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * Unbinding first keeps a single handler on the logo; this is called again after a trigger to
     * bind a fresh handler.
     */
    private fun bindAppLogHandler() {
        mEasterEggHandler?.unbind()
        mEasterEggHandler = EasterEggHandler(EASTER_EGG_COUNT, onTriggeredCallback = this::onEasterEggHandlerTrigger).apply {
            bind(mImageLogo)
        }
    }

    /**
     * Only a remaining count of zero opens the app log screen, after which a new handler replaces
     * the spent one.
     */
    private fun onEasterEggHandlerTrigger(remainCount: Int) {
        if (remainCount == 0) {
            launchAppLogActivity()
            bindAppLogHandler()
        }
    }

    /**
     * The call's result is not read here; the screen reacts only through the streams observed in
     * onCreate.
     */
    fun onLoginClick() {
        mViewModel.authToSynologyAccount(this)
    }

    /**
     * State is reset on every error. ACCOUNT errors return before clearLoginSession, so the stored
     * session is kept for them; every other type clears it before a dialog is chosen.
     */
    private fun onError(error: IAuthViewModel.Error) {
        mViewModel.resetAuthState()
        if (error.type == IAuthViewModel.Error.Type.ACCOUNT) {
            RequestLogoutDialog.show(error.cause, supportFragmentManager)
            return
        }
        mPreferenceManager.clearLoginSession()
        when (error.type) {
            IAuthViewModel.Error.Type.OUTDATED -> {
                // Routed to the base activity's update flow, tagged with the active user id.
                onRequireUpdateApp(ApiUnsupportedEvent(mSessionManager.activeUserId))
            }
            IAuthViewModel.Error.Type.NO_BROWSER -> {
                showNoBrowserFoundDialog()
            }
            else -> {
                // Any other type is logged and shown generically, with the enum name as the second
                // argument.
                Logger.e("Login onError", error.cause)
                showGeneralFailDialog(error.cause, error.type.name)
            }
        }
    }

    /**
     * A null intent means nothing to open. The lambda is the failure path: it resets state and
     * shows the no-browser dialog.
     */
    private fun onAuthIntent(authIntent: Intent?) {
        if (authIntent != null) {
            AiAuthUtil.openOAuthBrowser(this, authIntent) {
                mViewModel.resetAuthState()
                showNoBrowserFoundDialog()
            }
        }
    }

    private fun onLogoutIntent(logoutIntent: Intent?) {
        if (logoutIntent != null) {
            // If no activity handles the intent, the catch calls onActivityResult directly with
            // RESULT_CANCELED under the same code, so the same cleanup runs as for a returned
            // logout.
            try {
                startActivityForResult(logoutIntent, 18753)
            } catch (e: ActivityNotFoundException) {
                mViewModel.resetAuthState()
                onActivityResult(18753, RESULT_CANCELED, null)
            }
        }
    }

    private fun onChangeState(state: IAuthViewModel.AuthState) {
        when (state) {
            IAuthViewModel.AuthState.IDLE -> hideLoadingDialog()
            IAuthViewModel.AuthState.LOADING -> showLoadingDialog()
            IAuthViewModel.AuthState.NEED_LOGOUT -> {
                // additionalInfo is parsed as a URL against the session's OAuth URI on IO; with no
                // info, the session is cleared and a try-later dialog is shown instead.
                state.additionalInfo?.let {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val logoutInfo = LogoutUtil.getLogoutInfoFromUrl(it, mPreferenceManager.session.oAuthUri)
                        val logoutIntent = AiAuthUtil.getLogoutIntent(this@LoginActivity, logoutInfo)
                        // Dialog work has to return to the main thread.
                        withContext(Dispatchers.Main) {
                            hideLoadingDialog()
                            showTellUserNeedLogoutDialog(logoutIntent)
                        }
                    }
                } ?: run {
                    mPreferenceManager.clearLoginSession()
                    hideLoadingDialog()
                    showTellUserTryLaterDialog(null, "Revoke session")
                }
            }
            IAuthViewModel.AuthState.DONE -> {
                hideLoadingDialog()
                // The flag is set before MainActivity starts; finish removes this screen from the
                // back stack.
                Util.isJustLogin.set(true)
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 18753 is the code onLogoutIntent uses, so any other code goes to onAuthActivityResult.
        if (requestCode == 18753) {
            lifecycleScope.launch(Dispatchers.IO) { mSessionManager.logoutToSandbox() }
            mViewModel.resetAuthState()
        } else {
            onAuthActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initView() {
        val mSS = SpannableStringBuilder()
        // The existing text is re-appended with an underline span over its full length.
        mSS.append(mLearnMore.text, UnderlineSpan(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mLearnMore.text = mSS
        mLearnMore.setOnClickListener {
            // Tapping opens a help page through UrlUtil.
            val uri = Uri.parse("https://www.nas-vendor.example/knowledgebase/DSM/tutorial/Service_Application/How_to_monitor_NAS_using_Active_Insight")
            UrlUtil.openWebPage(uri, this)
        }
    }

    private fun showTellUserNeedLogoutDialog(logoutIntent: Intent) {
        // Not cancelable, so one button must be chosen; both reset auth state, and OK first
        // launches the logout intent.
        AlertDialog.Builder(thisActivity)
            .setTitle(R.string.mobile_common__invalid_session)
            .setMessage(R.string.mobile_common__msg_revoked_session)
            .setCancelable(false)
            .setPositiveButton(R.string.str_ok) { _, _ ->
                onLogoutIntent(logoutIntent)
                authViewModel.resetAuthState()
            }
            .setNegativeButton(R.string.str_cancel) { _, _ ->
                authViewModel.resetAuthState()
            }
            .show()
    }

    /**
     * Shown for ACCOUNT errors; its only button calls logout on the activity-scoped view model.
     */
    class RequestLogoutDialog : DaggerDialogFragment() {

        companion object {
            private const val TAG = "RequestLogoutDialog"
            private const val ARG_CAUSE = "cause"
            fun show(throwable: Throwable?, fm: FragmentManager) {
                val dialog = RequestLogoutDialog()
                if (throwable != null) {
                    dialog.arguments = Bundle()
                    // The cause travels as a Serializable argument so it survives fragment
                    // recreation; a null throwable leaves arguments unset.
                    dialog.arguments?.putSerializable(ARG_CAUSE, throwable)
                }
                dialog.show(fm, TAG)
            }
        }

        /**
         * Only ApiCodeException causes are kept; the safe cast in onCreate turns any other type
         * into null.
         */
        private var mCause: ApiCodeException? = null

        @Inject
        internal lateinit var mViewModelFactory: LoginViewModel.Factory
        private val mViewModel: LoginViewModel by activityViewModels { mViewModelFactory }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mCause = arguments?.getSerializable(ARG_CAUSE) as? ApiCodeException
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // With no context attached, the base class's default dialog is returned.
            val ctx = context ?: return super.onCreateDialog(savedInstanceState)
            val builder = AlertDialog.Builder(ctx)
            // A 404 status shows the not-registered text. Anything else, including a null cause
            // (null never equals 404), uses getApiFailMessage with the "ACCOUNT" label.
            if (mCause?.httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                builder.setTitle(R.string.mobile_common__not_register)
                    .setMessage(R.string.mobile_common__msg_not_register)
            } else {
                builder.setMessage(mCause.getApiFailMessage(ctx, "ACCOUNT"))
            }
            builder.setPositiveButton(R.string.mib_common__logout) { _, _ ->
                mViewModel.logout(ctx)
            }
            return builder.create()
        }
    }
}
