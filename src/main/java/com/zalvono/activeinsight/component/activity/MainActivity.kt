/*
 * Hosts the signed-in screen: a bottom navigation bar swaps the server list, issue list and
 * management fragments in one container, and it also exposes navigation and account-switch entry
 * points through MainActivityController. On creation it either opens an issue detail dialog from
 * the launch intent or shows the server list and fetches static data. EventBus subscribers refresh
 * the unread-issues badge and feed API results into a debouncer that shows or dismisses an offline
 * snackbar. A custom back callback lets the current fragment consume back presses before default
 * handling.
 */
package com.zalvono.activeinsight.component.activity

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity
import com.zalvono.activeinsight.base.interfaces.IBackHandler
import com.zalvono.activeinsight.base.interfaces.MainActivityController
import com.zalvono.activeinsight.component.fragment.IssueDetailContentFragment
import com.zalvono.activeinsight.component.fragment.IssueListFragment
import com.zalvono.activeinsight.component.fragment.ManagementFragment
import com.zalvono.activeinsight.component.fragment.ServerListFragment
import com.zalvono.activeinsight.component.repository.IssueRepository
import com.zalvono.activeinsight.component.viewmodel.MainActivityViewModel
import com.zalvono.activeinsight.data.local.Message
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.databinding.ActivityMainBinding
import com.zalvono.activeinsight.event.ApiRequestResultEvent
import com.zalvono.activeinsight.event.IssuesUnreadCountChangeEvent
import com.zalvono.activeinsight.extensions.replaceFragment
import com.zalvono.activeinsight.manager.SnackBarManager
import com.zalvono.activeinsight.util.CustomEventHelper
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import com.zalvono.activeinsight.util.PushUtil
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.ValueDebouncePulser
import com.zalvono.sylib.utilities.util.SpecificDeviceUtil
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : AfterLoginBaseActivity(), MainActivityController {

    companion object {
        /**
         * Used both as the debounce window for the offline snackbar and as the delay before a
         * network failure is logged.
         */
        private const val API_RESULT_DEBOUNCE_TIME = 1500L

        private const val KEY_FETCH_STATIC = "fetch_static_data"
        private const val KEY_LAST_LOCALE = "last_locale"
    }

    /**
     * Created lazily on the first API result event; it is bound to lifecycleScope and reports a
     * Boolean to onApiRequestResultDebounced.
     */
    private val mApiRequestDebouncer by lazy {
        ValueDebouncePulser(
            coroutineScope = lifecycleScope,
            debounceMs = API_RESULT_DEBOUNCE_TIME,
            targetValue = true,
            onPulse = ::onApiRequestResultDebounced
        )
    }
    /**
     * Holds the pending delayed log of the latest network failure so that a newer failure can
     * cancel it.
     */
    private var mApiFailLogJob: Job? = null

    private lateinit var binding: ActivityMainBinding

    // view models
    private lateinit var mViewModel: MainActivityViewModel

    @Inject
    lateinit var mViewModelFactory: MainActivityViewModel.Factory

    // fields
    @Inject
    internal lateinit var mIssueRepository: IssueRepository

    @Inject
    lateinit var mCustomEventHelper: CustomEventHelper

    @Inject
    lateinit var mNotificationHelper: NotificationHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mViewModel = ViewModelProvider(this, mViewModelFactory).get(MainActivityViewModel::class.java)

        // The badge on the issues tab follows the view model's flag, so a call to
        // getIssuesUnreadCount eventually updates it here.
        mViewModel.mShowIssuesUnreadBadge.observe(this) { showBadge ->
            mNaviView.getOrCreateBadge(R.id.navigation_issues).isVisible = showBadge
        }

        observeActiveUserChange()

        initView()
        // The unread count is requested on every creation, whichever path below is taken.
        mViewModel.getIssuesUnreadCount()
        // An intent that opens an issue detail skips the static data fetch.
        // After recreation the fragment manager restores the dialog, so it is not shown again.
        val opensIssueDetail = if (savedInstanceState == null) {
            checkAndShowIssueDetail(intent)
        } else {
            intent?.getStringExtra("issueId") != null && intent.getStringExtra("userId") != null
        }
        if (!opensIssueDetail) {
            fetchDataIfNecessary()
        }

        // check push service availability
        PushUtil.checkPushServiceAvailable(this)
        // start push service
        mSessionManager.pushUtil.startPushService()

        checkAndShowMessages(intent.extras)

        SpecificDeviceUtil.checkVivoAndShowPushNotify(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            // no need to verify if permission is granted
            // after launch and permission handled by system
        }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // find current fragment
                when (val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)) {
                    is IBackHandler -> {
                        // handle press if supported
                        if (currentFragment.onHandleBackPress()) {
                            return
                        }
                    }
                }
                // The callback is switched off so the dispatcher skips it and runs the next or
                // default back handling instead of calling this method again. It is then switched
                // back on for later presses.
                isEnabled = false
                // disable callback before do normal back press
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

    /**
     * Declared as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // no need to handle permission result
    }

    override fun fetchDataIfNecessary() {
        // Bundle.getBoolean returns false for a missing key, so the default of true applies only
        // when the intent has no extras at all. For example, extras that hold only a message and
        // no fetch flag fetch nothing here.
        if (intent?.extras?.getBoolean(KEY_FETCH_STATIC) ?: true) {
            val extras = intent.extras
            val lastLocale = extras?.getString(KEY_LAST_LOCALE)
            // Strings are reloaded unless the intent carries a last locale equal to the current
            // one, e.g. "en_US" saved and "en_US" now skips them.
            if (lastLocale == null || lastLocale != getLocale()) {
                mViewModel.getStrings()
            }
            // The remaining data is fetched only for an intent without extras; a flagged intent
            // with extras refreshes at most the strings.
            if (extras == null) {
                mViewModel.getServiceKeys()
                mViewModel.getStorageStatus()
                mCustomEventHelper.fetchCustomEvents()
            }
        }
        // The flag is removed after the first call, so a later call on the same intent no longer
        // sees it.
        intent?.removeExtra(KEY_FETCH_STATIC)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // For a new intent only the issue detail is handled; messages and data fetching are not
        // repeated.
        checkAndShowIssueDetail(intent)
    }

    private val mNaviView: BottomNavigationView
        get() = binding.navView
    private val mSnackBarAnchor: CoordinatorLayout
        get() = binding.snackbarAnchor

    /**
     * Unlike fetchDataIfNecessary, this reloads everything with no intent or locale checks.
     */
    override fun fetchStaticData() {
        mViewModel.getStrings()
        mViewModel.getServiceKeys()
        mViewModel.getStorageStatus()
        mCustomEventHelper.fetchCustomEvents()
        mViewModel.getIssuesUnreadCount()
    }

    override fun navigateToDeviceList(intent: Intent?) {
        // The tab's fragment is placed first, then the bar's highlighted item is set to match.
        navigateToTab(R.id.navigation_servers)
        mNaviView.selectedItemId = R.id.navigation_servers
        checkAndShowMessages(intent?.extras)
    }

    override fun navigateToIssueList() {
        navigateToTab(R.id.navigation_issues)
        mNaviView.selectedItemId = R.id.navigation_issues
    }

    override fun navigateToManagement() {
        navigateToTab(R.id.navigation_management)
        mNaviView.selectedItemId = R.id.navigation_management
    }

    override fun doSwitchAccount(intent: Intent?, userId: String?) {
        // A null userId means the current user is kept; the session is switched only if the id
        // differs, but data is always refetched and the server list is always shown.
        val newActiveUserId = userId ?: mSessionManager.activeUserId

        if (newActiveUserId != mSessionManager.activeUserId) {
            mSessionManager.switch(newActiveUserId)
        }

        fetchStaticData()
        navigateToDeviceList(intent)
    }

    override fun showSessionRemovedSnackBar(message: String) {
        SnackBarManager.show(mSnackBarAnchor, message, SnackBarManager.Event.REMOVE)
    }

    /**
     * Message.fromBundle decides the kind of message, and each kind is shown on its own target:
     * dialogs and toasts on the activity, snackbars on the anchor layout.
     */
    private fun checkAndShowMessages(extras: Bundle?) {
        when (val message = Message.fromBundle(extras)) {
            is Message.Dialog -> message.show(this)
            is Message.Toast -> message.show(this)
            is Message.Snackbar -> message.show(mSnackBarAnchor)
            else -> { /*no new message*/ }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the current system locale under the same key that fetchDataIfNecessary reads from
        // the intent extras.
        outState.putString(KEY_LAST_LOCALE, getLocale())
        super.onSaveInstanceState(outState)
    }

    // ===============================================================================
    // region [BEGIN] EventBus part
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveIssuesUnreadCountChange(event: IssuesUnreadCountChangeEvent) {
        // Any unread-count change event triggers a fresh count request, which then updates the
        // badge via the observed LiveData.
        mViewModel.getIssuesUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onApiRequestResult(event: ApiRequestResultEvent) {
        // do nothing if user id not match
        if (mSessionManager.activeUserId != event.userId) {
            // Results for accounts other than the active one are ignored, so they neither move the
            // snackbar nor get logged.
            return
        }

        // Each result passes its network-failure flag to the debouncer, which decides when to call
        // onApiRequestResultDebounced.
        mApiRequestDebouncer.addValue(event.isNetworkFail)

        if (!event.success && event.isNetworkFail) {
            // A pending log is cancelled before a new one starts, so only the last failure in a
            // burst is logged: failures at 0 ms and 1000 ms give a single log at about 2500 ms.
            mApiFailLogJob?.run { if (!isCompleted) { cancel() } }
            mApiFailLogJob = lifecycleScope.launch(Dispatchers.IO) {
                delay(API_RESULT_DEBOUNCE_TIME)
                // For example "SocketTimeoutException[timeout]"; with no throwable the template
                // produces "null[null]".
                val errMsg = "${event.throwable?.javaClass?.simpleName}[${event.throwable?.message}]"
                Logger.w("ApiRequestNetworkFail: $errMsg")
            }
        }
    }

    /**
     * The snackbar state is changed only when it differs from the requested state, so repeated
     * pulses with the same value neither stack nor flicker snackbars.
     */
    private fun onApiRequestResultDebounced(showSnackbar: Boolean) {
        val isSnackbarShow = SnackBarManager.isShown
        if (!showSnackbar && isSnackbarShow) {
            SnackBarManager.dismiss()
        } else if (showSnackbar && !isSnackbarShow) {
            val serverTxt = getString(R.string.mobile_common__connection_fail)
            SnackBarManager.show(mSnackBarAnchor, serverTxt, SnackBarManager.Event.OFFLINE)
        }
    }
    @Suppress("DEPRECATION")
    private fun getLocale() = Resources.getSystem().configuration.locales[0]?.toString()
    // endregion [END] EventBus part
    // ===============================================================================

    private fun onNaviBottomClick(item: MenuItem): Boolean {
        return navigateToTab(item.itemId)
    }

    /**
     * Always returns true, so the bottom bar always accepts the tapped item.
     */
    private fun navigateToTab(id: Int): Boolean {
        if (skipNavigation(id)) {
            return true
        }

        // The back stack is emptied first so screens pushed above the previous tab do not remain
        // over the new one.
        clearBackStack()
        when (id) {
            R.id.navigation_servers -> replaceFragment(ServerListFragment.newInstance(), R.id.fragment_container, false)
            R.id.navigation_issues -> replaceFragment(IssueListFragment.newInstance(
                fromServerPage = false,
                issueStatus = IssueListVo.Status.NEW
            ), R.id.fragment_container, false)
            R.id.navigation_management -> replaceFragment(ManagementFragment.newInstance(), R.id.fragment_container, false)
        }

        return true
    }

    /**
     * Navigation is skipped only when the selected item matches and the container already holds
     * that tab's fragment type. For example, with issues selected but a ServerListFragment shown,
     * the result is false and the issue list is loaded.
     */
    private fun skipNavigation(itemId: Int): Boolean {
        if (mNaviView.selectedItemId != itemId) {
            return false
        }

        return when (supportFragmentManager.findFragmentById(R.id.fragment_container)) {
            is ServerListFragment -> itemId == R.id.navigation_servers
            is IssueListFragment -> itemId == R.id.navigation_issues
            is ManagementFragment -> itemId == R.id.navigation_management
            else -> false
        }
    }

    private fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun checkAndShowIssueDetail(intent: Intent?): Boolean {
        // Returns false, leaving the normal startup path, unless both issueId and userId extras
        // are present; notificationId defaults to 0.
        val issueId = intent?.getStringExtra("issueId") ?: return false
        val notificationId = intent.getIntExtra("notificationId", 0)
        val issueUserId = intent.getStringExtra("userId") ?: return false // if user id null, issue card cmd can't execute

        when {
            // Without an active user, every activity in this task is closed and the login screen
            // is started.
            !mSessionManager.hasActiveUser -> kickToLoginActivity()
            SwitchAccountUtil.isSwitchingAccount() ->
                Message.Toast(getString(R.string.Android__app_is_switching_account), Toast.LENGTH_LONG).show(this)
            else -> {
                // clear the notification of this issue
                mNotificationHelper.removeNotification(notificationId)
                // Setting the selected item goes through the listener that initView installs, so
                // the issue list tab is loaded beneath the detail dialog.
                mNaviView.selectedItemId = R.id.navigation_issues
                IssueDetailContentFragment.newInstance(
                        isFromServerPage = false,
                        isFromNotification = true,
                        id = issueId,
                        jumpUserId = issueUserId
                ).show(supportFragmentManager, "IssueDetailContentFragment")
            }
        }
        // True is returned even when the login redirect or the switching toast was used, so
        // onCreate still skips fetchDataIfNecessary in those cases.
        return true
    }

    private fun initView() {
        // The default server list is added only when the intent does not open an issue and the
        // container is empty; after recreation the fragment manager has already restored the shown
        // fragment.
        if ((intent?.getStringExtra("issueId") == null || intent.getStringExtra("userId") == null) && supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            mNaviView.selectedItemId = R.id.navigation_servers
            replaceFragment(ServerListFragment.newInstance(), R.id.fragment_container, false)
        }
        // The listener is set after the default selection above, so that selection does not call
        // onNaviBottomClick.
        mNaviView.setOnNavigationItemSelectedListener(::onNaviBottomClick)
    }

    private fun observeActiveUserChange() {
        // An empty observer keeps each LiveData active while this activity's lifecycle is active,
        // so the repository keeps its data loaded without any UI using it.
        listOf(
            mIssueRepository.getAllValidIssueItems()
        ).forEach { liveData ->
            // keep the repository data active with an empty observer
            liveData.observe(this) {}
        }
    }

    private fun kickToLoginActivity() {
        // finishAffinity is called before the login screen starts, so back cannot return to the
        // signed-in screens.
        finishAffinity()
        startActivity(Intent(this, LoginActivity::class.java))
    }
}
