/*
 * Adds app-update handling to any activity that extends this class. An event demanding an update
 * opens a required-update dialog, and its button asks the shared AppUpdateViewModel to act. The
 * activity reacts to the view model's status by showing progress, opening the store page, or
 * downloading an APK on an IO coroutine. A second event reports the finished download and launches
 * the system installer. If the installer returns a cancel and install permission is missing, a
 * permission dialog follows. hasDialogShowing counts every update dialog, so update prompts don't
 * stack.
 */
package com.zalvono.activeinsight.base.component

import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel.UpdateDialogStatus.DOWNLOAD
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel.UpdateDialogStatus.FETCHING_URL
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel.UpdateDialogStatus.FETCH_URL_FAIL
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel.UpdateDialogStatus.OPEN_UPDATE
import com.zalvono.activeinsight.event.ApiUnsupportedEvent
import com.zalvono.activeinsight.event.ApkDownloadDoneEvent
import com.zalvono.activeinsight.extensions.createProgressDialog
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.InstallApkHelper
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NetUtil
import com.zalvono.activeinsight.util.UrlUtil
import dagger.android.support.DaggerDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import javax.inject.Inject

abstract class BaseAppUpdateEventActivity : BaseSslErrorEventActivity() {

    @Inject internal lateinit var mSessionManager: SessionManager
    @Inject internal lateinit var mUpdateViewModelFactory: AppUpdateViewModel.Factory
    /**
     * Scoped to this activity, so the nested dialog fragments, which use activityViewModels with
     * the same factory, get this same instance and their clicks reach this activity's observer.
     */
    private val mUpdateViewModel by viewModels<AppUpdateViewModel> {
        mUpdateViewModelFactory
    }
    /**
     * Lazy, so the dialog is built on first use; hasDialogShowing reads it and so creates it at
     * the first check.
     */
    internal val mProgressDialog: ProgressDialog by lazy {
        createProgressDialog(R.string.common__loading)
    }
    /**
     * Kept so a newer download-status dialog can replace it; set back to null by its dismiss
     * listener and in onDoUpdateApp.
     */
    private var mDownloadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Statuses raised by the view model, including those triggered from the nested dialogs'
        // buttons, are handled in onUpdateDialogStatus.
        mUpdateViewModel.observeStatus(this) { status ->
            onUpdateDialogStatus(status)
        }
    }

    /**
     * Checks in order: base-class dialogs, the download dialog, the progress dialog, then the
     * fragments; the first match returns true.
     */
    override fun hasDialogShowing(): Boolean {
        if (super.hasDialogShowing()) {
            return true
        }
        if (mDownloadingDialog?.isShowing == true) {
            return true
        }
        if (mProgressDialog.isShowing) {
            return true
        }
        val dialogTags = listOf(
            AppUpdateRequiredDialog.TAG,
            DownloadApkWarningDialog.TAG
        )
        // Matches by fragment tag, so a dialog fragment that is added but not yet on screen also
        // counts as showing.
        return supportFragmentManager.fragments.any { it.tag in dialogTags }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequireUpdateApp(event: ApiUnsupportedEvent) {
        // The event names a user; an event for any user other than the active session user is
        // dropped.
        val hasLogin = mSessionManager.activeUserId == event.userId
        // Skipping while another dialog shows stops repeated events from stacking several
        // required-update dialogs.
        if (!hasLogin || hasDialogShowing()) {
            return
        }
        AppUpdateRequiredDialog.show(supportFragmentManager)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoUpdateApp(event: ApkDownloadDoneEvent) {
        // The download is done, so the "downloading" notice is closed before the installer opens.
        if (mDownloadingDialog?.isShowing == true) {
            mDownloadingDialog?.dismiss()
        }
        mDownloadingDialog = null
        try {
            // fileUrl must be a file URI: toFile throws for other schemes, and getUriForFile
            // throws if the path is outside the provider's paths. Both cases land in the catch and
            // are only logged.
            val downloadFileUri = Uri.parse(event.fileUrl)
            val fileUri = FileProvider.getUriForFile(this, "com.zalvono.activeinsight.fileprovider", downloadFileUri.toFile())
            val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
            intent.data = fileUri
            // Asks the installer to report a result, which onActivityResult depends on.
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
            // Lets the installer read the content URI served by this app's provider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_CODE_INSTALL_APP)
        } catch (e: Exception) {
            Logger.e("Download complete", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Return RESULT_CANCELED if click "Cancel" button, or no install app permission
        if (requestCode == REQUEST_CODE_INSTALL_APP && resultCode == RESULT_CANCELED && isMaybeNoInstallPermission()) {
            // The permission check separates a missing install permission from a plain user
            // cancel, which gets no dialog.
            showNoInstallPermissionDialog()
        }
    }

    private fun isMaybeNoInstallPermission(): Boolean {
        // "Maybe" because a cancel with the permission missing could still be the user pressing
        // Cancel.
        return !this.packageManager.canRequestPackageInstalls()
    }

    private fun onUpdateDialogStatus(status: AppUpdateViewModel.UpdateDialogStatus) {
        // The progress dialog stays up for FETCHING_URL and DOWNLOAD. The DOWNLOAD branch closes
        // it itself after the download request returns. Any other status closes it before being
        // handled.
        if (status != FETCHING_URL && status != DOWNLOAD && mProgressDialog.isShowing) {
            mProgressDialog.dismiss()
        }
        when (status) {
            OPEN_UPDATE -> {
                openPlayStore()
            }
            FETCHING_URL -> {
                if (!mProgressDialog.isShowing) {
                    mProgressDialog.show()
                }
            }
            FETCH_URL_FAIL -> {
                showFetchDownloadUrlFailToast()
            }
            DOWNLOAD -> {
                // DOWNLOAD carries the URL in status.data. If it is missing, the fetch counts as
                // failed and the method returns before any coroutine starts.
                val url = status.data?.toString() ?: run {
                    showFetchDownloadUrlFailToast()
                    return
                }
                // The helper gets the application context rather than the activity.
                val applicationContext = applicationContext
                lifecycleScope.launch(Dispatchers.IO) {
                    // Waits until old temp APKs are cleared before requesting a new download. A
                    // null job means there is nothing to wait for.
                    InstallApkHelper.clearTempApks()?.join()
                    val downloadStatus = InstallApkHelper.requestDownload(applicationContext, url)
                    // Dialogs are touched on the main thread, after the download request has
                    // returned its status code.
                    withContext(Dispatchers.Main) {
                        if (mProgressDialog.isShowing) {
                            mProgressDialog.dismiss()
                        }
                        showDownloadStartDialog(downloadStatus)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only Wi-Fi starts the download at once. Any other status shows the warning dialog, whose
     * confirm button may call installOrDownloadApk instead.
     */
    private fun checkNetworkAndStartDownload() {
        val status = NetUtil.getNetworkStatus(this)
        if (status == NetUtil.NetworkStatus.WIFI_CONNECTED) {
            mUpdateViewModel.installOrDownloadApk()
        } else {
            DownloadApkWarningDialog.show(status, supportFragmentManager)
        }
    }

    private fun openPlayStore() {
        try {
            // First tries the store app via the market scheme, limited to the store package. If no
            // activity handles that intent, it falls back to the web page URL.
            val uri = Uri.parse(MARKET_URL_SCHEME + packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage(PACKAGE_NAME_PLAY_STORE)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse(GOOGLE_PLAY_URL + packageName)
            UrlUtil.openWebPage(uri, this, Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    /**
     * Replaces any download dialog already showing, so at most one is on screen.
     */
    internal fun showDownloadStartDialog(downloadStatus: Int) {
        if (mDownloadingDialog?.isShowing == true) {
            mDownloadingDialog?.dismiss()
        }
        val builder = AlertDialog.Builder(this)
        // -1: download could not start; 1 and 4: task scheduled; anything else: already downloading
        when (downloadStatus) {
            -1 -> {
                // The support message's {0} placeholder is filled with a fixed reason text.
                val msg = getString(R.string.mobile_common__err_unexpected_error_contact_support)
                    .replace("{0}", "Can not start download task")
                builder.setMessage(msg)
            }
            1, 4 -> {
                builder.setTitle(R.string.Android__str_update)
                    .setMessage(R.string.Android__download_task_scheduled)
            }
            else -> {
                builder.setTitle(R.string.Android__str_downloading)
                    .setMessage(R.string.Android__msg_downloading_check_notification)
            }
        }
        // The dialog is non-cancelable with only OK. The dismiss listener clears the field, so
        // hasDialogShowing and later calls see no dialog.
        mDownloadingDialog = builder.setPositiveButton(R.string.str_ok, null)
            .setOnDismissListener { mDownloadingDialog = null }
            .setCancelable(false)
            .show()
    }

    private fun showNoInstallPermissionDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error)
            .setMessage(R.string.Android__error_no_install_app_perm)
            .setPositiveButton(R.string.str_ok, null)
            .setCancelable(false)
            .show()
    }

    private fun showFetchDownloadUrlFailToast() {
        Toast.makeText(this, R.string.Android__err_can_not_fetch_apk_url, Toast.LENGTH_SHORT).show()
    }

    class AppUpdateRequiredDialog : DaggerDialogFragment() {
        @Inject internal lateinit var mUpdateViewModelFactory: AppUpdateViewModel.Factory
        private val mUpdateViewModel by activityViewModels<AppUpdateViewModel> {
            mUpdateViewModelFactory
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Without an attached context, falls back to the default dialog.
            val context = this.context ?: return super.onCreateDialog(savedInstanceState)
            val dialog = AlertDialog.Builder(context).apply {
                setTitle(R.string.mobile_common__update_app_required)
                setMessage(R.string.mobile_common__msg_update_app_required)
                // Update only signals the view model, and the activity's status observer does the
                // work. Cancel just dismisses.
                setPositiveButton(R.string.Android__str_update) { _, _ -> mUpdateViewModel.requestOpenAppUpdate() }
                setNegativeButton(R.string.str_cancel, null)
                // Returning true for Back consumes it. Together with setCancelable(false) and no
                // outside-touch cancel, only the buttons close the dialog.
                setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                setCancelable(false)
            }.create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }

        companion object {
            const val TAG = "AppUpdateRequiredDialog"

            fun show(fm: FragmentManager) {
                AppUpdateRequiredDialog().show(fm, TAG)
            }
        }
    }

    class DownloadApkWarningDialog : DaggerDialogFragment() {
        @Inject internal lateinit var mUpdateViewModelFactory: AppUpdateViewModel.Factory
        private val mUpdateViewModel by activityViewModels<AppUpdateViewModel> {
            mUpdateViewModelFactory
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val context = this.context ?: return super.onCreateDialog(savedInstanceState)

            // A missing argument becomes "INVALID", and an unknown name makes valueOf throw; both
            // give OFF. For example, no arguments bundle leads to OFF.
            val status = try {
                NetUtil.NetworkStatus.valueOf(arguments?.getString(ARG_STATUS) ?: "INVALID")
            } catch (e: Exception) {
                NetUtil.NetworkStatus.OFF
            }
            // Wi-Fi is rejected both here and in show, since a Wi-Fi case goes straight to the
            // download.
            if (status == NetUtil.NetworkStatus.WIFI_CONNECTED) {
                throw IllegalArgumentException(
                    "Only accept OFF, NO_CONNECTION, NON_WIFI_CONNECTED status for DownloadApkWarningDialog"
                )
            }

            val builder = AlertDialog.Builder(context)
                .setTitle(R.string.Android__str_update)
            // Message and buttons follow the network status read at creation time. Any status
            // without a branch returns the default dialog.
            when (NetUtil.getNetworkStatus(context)) {
                NetUtil.NetworkStatus.OFF -> {
                    builder.setMessage(R.string.Android__err_need_turn_on_network)
                        .setPositiveButton(R.string.str_ok, null)
                        .setNeutralButton(R.string.Android__btn_open_setting) { _, _ ->
                            startActivity(Intent(Settings.ACTION_SETTINGS))
                        }
                }
                NetUtil.NetworkStatus.NO_CONNECTION -> {
                    builder.setMessage(R.string.mobile_common__err_network_on_offline)
                        .setPositiveButton(R.string.str_ok, null)
                }
                NetUtil.NetworkStatus.NON_WIFI_CONNECTED -> {
                    // Confirming a download over mobile data continues through
                    // installOrDownloadApk on the shared view model.
                    builder.setMessage(R.string.Android__download_with_mobile_data_warning)
                        .setPositiveButton(R.string.str_ok) { _, _ -> mUpdateViewModel.installOrDownloadApk() }
                        .setNegativeButton(R.string.str_cancel, null)
                }
                NetUtil.NetworkStatus.VPN_CONNECTED -> {
                    // The VPN case asks yes or no; yes continues the download the same way.
                    builder.setMessage(R.string.Android__download_with_vpn_warning)
                        .setPositiveButton(R.string.str_yes) { _, _ -> mUpdateViewModel.installOrDownloadApk() }
                        .setNegativeButton(R.string.str_no, null)
                }
                else -> return super.onCreateDialog(savedInstanceState)
            }
            return builder.create()
        }

        companion object {
            const val TAG = "DownloadApkWarningDialog"
            private const val ARG_STATUS = "arg_status"

            fun show(status: NetUtil.NetworkStatus, fm: FragmentManager) {
                if (status == NetUtil.NetworkStatus.WIFI_CONNECTED) {
                    throw IllegalArgumentException(
                        "Only accept OFF, NO_CONNECTION, NON_WIFI_CONNECTED status for DownloadApkWarningDialog"
                    )
                }
                DownloadApkWarningDialog().apply {
                    arguments = Bundle().apply {
                        // onCreateDialog reads this string back with valueOf, so it must equal an
                        // enum constant name or the dialog falls back to OFF.
                        putString(ARG_STATUS, status.toString())
                    }
                }.show(fm, TAG)
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the installer's result.
         */
        private const val REQUEST_CODE_INSTALL_APP = 1
        private const val MARKET_URL_SCHEME = "market://details?id="
        private const val GOOGLE_PLAY_URL = "https://play.google.com/store/apps/details?id="
        /**
         * Limits the market intent to this package, so the catch's web fallback runs only when
         * that app can't handle it.
         */
        private const val PACKAGE_NAME_PLAY_STORE = "com.android.vending"
    }
}
