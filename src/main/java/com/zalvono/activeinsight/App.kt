/*
 * Boots the application: Dagger injection, then a fixed chain of utility setup, device
 * fingerprinting, GDPR consent with UDC gating, and disabling the AiAuthUtil web view. The class
 * also observes the process lifecycle, so each time the process comes to the foreground it
 * refreshes the logged-in account's details on an IO coroutine. The injected fields must be set
 * before initUtils and the UDC check run, so every setup step follows the superclass onCreate.
 */
package com.zalvono.activeinsight

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.di.DaggerAppComponent
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.AiAuthUtil
import com.zalvono.activeinsight.util.CoreModule
import com.zalvono.activeinsight.util.DeviceUtil
import com.zalvono.activeinsight.util.InstallApkHelper
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NotificationHelper
import com.zalvono.activeinsight.util.PushCallBack
import com.zalvono.activeinsight.util.ResHelper
import com.zalvono.activeinsight.util.SynoTracer
import com.zalvono.activeinsight.util.UDCHelper
import com.zalvono.sylib.security.KsHelper
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import com.zalvono.sylibx.pushutil.common.PushCallbackHelper
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class App : DaggerApplication(), DefaultLifecycleObserver {
    val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> =
        DaggerAppComponent.builder().application(this).build()

    override fun onCreate() {
        // The DaggerApplication onCreate performs member injection; initUtils reads mSynoTracer
        // and mPushCallBack, so calling it earlier would hit uninitialized lateinit fields.
        super<DaggerApplication>.onCreate()
        lifecycleOwner.lifecycle.addObserver(this)

        initUtils()
        DeviceUtil.createFingerprint(this)

        GDPRHelper.setShowDialogAfterUpdate(false)
        // GDPR is initialised with the UDC flag as it stood before consent is checked; the
        // following statement may then turn the flag off but never turns it on.
        GDPRHelper.init(
            this,
            ActiveInsightConfig.GDPR_APP_TYPE,
            mUDCHelper.isEnabled
        )
        // Keep UDC enabled only if the user agreed to Firebase
        mUDCHelper.isEnabled = mUDCHelper.isEnabled &&  GDPRHelper.getAgreementInfo(this).isAgreeFirebase

        /* AiAuthUtil */
        AiAuthUtil.setEnableWebView(this, false)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        updateAccountInfoIfNeeded()
    }

    @Inject
    internal lateinit var mSynoTracer: SynoTracer
    @Inject
    internal lateinit var mSessionManager: SessionManager
    @Inject
    lateinit var mNotificationHelper: NotificationHelper
    @Inject
    internal lateinit var mPushCallBack: PushCallBack
    @Inject
    lateinit var mUDCHelper: UDCHelper
    private fun initUtils() {
        CoreModule.init(this)
        Logger.init(this)
        SessionManager.init(this)
        ResHelper.init(this)
        KsHelper.init(this)
        mSynoTracer.init()
        InstallApkHelper.init(this)
        PushCallbackHelper.init(mPushCallBack)
    }

    private fun updateAccountInfoIfNeeded() {
        // Runs on the IO dispatcher in the process owner's scope, and returns without doing
        // anything when there is no active user or the stored account is not logged in.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            if (!mSessionManager.hasActiveUser) {
                return@launch
            }

            val preferenceManager = mSessionManager.preferenceManager
            val connectionManager = mSessionManager.connectionManager
            if (!preferenceManager.account.isLogin) {
                return@launch
            }

            val accountInfoResult = connectionManager.getAccountInfo()
            if (accountInfoResult.success) {
                accountInfoResult.get()?.let { accountInfo ->
                    preferenceManager.account.update(accountInfo)
                }
            }
            // Requested even when the account info call failed; a failed or null result leaves the
            // stored data unchanged.
            val relationStatusResult = connectionManager.getRelationStatus()
            if (relationStatusResult.success) {
                relationStatusResult.get()?.let { delegationInfo ->
                    if (delegationInfo.role != null) {
                        preferenceManager.account.updateDelegationRole(delegationInfo)
                    }
                }
            }
        }
    }
}
