/*
 * Shows one issue's detail screen, either as a pushed page or as a full-screen dialog opened from
 * a notification. In the notification case, onCreate first switches to the target account through
 * the view model, then fetches the issue, and only then starts observing it. The normal case
 * starts observing straight away. Every emission of issue plus network state runs through
 * showIssue, which fills the text fields, the banners, the toolbar menu state and the procedure
 * HTML in the WebView. Menu actions such as resolving, reminding and ticketing go back through the
 * view model, keyed by the lazily read issue id.
 */
package com.zalvono.activeinsight.component.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.AfterLoginBaseActivity
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.base.interfaces.MainActivityController
import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity
import com.zalvono.activeinsight.component.adapter.IssueViewBinder
import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel
import com.zalvono.activeinsight.config.ActiveInsightConfig
import com.zalvono.activeinsight.data.local.DeviceMode
import com.zalvono.activeinsight.data.local.Message
import com.zalvono.activeinsight.data.remote.IssueListVo
import com.zalvono.activeinsight.data.ui.IssueItem
import com.zalvono.activeinsight.databinding.FragmentIssueDetailContentBinding
import com.zalvono.activeinsight.extensions.getApiFailMessage
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.millisToSec
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.manager.SnackBarManager
import com.zalvono.activeinsight.manager.getAccountEmail
import com.zalvono.activeinsight.util.HtmlTagHelper
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.NetUtil
import com.zalvono.activeinsight.util.ResHelper
import com.zalvono.activeinsight.util.SwitchAccountUtil
import com.zalvono.activeinsight.util.TimeUtil
import com.zalvono.activeinsight.util.UrlUtil
import com.zalvono.activeinsight.util.valueOrUnknown

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * The view-backed getters near the end read the binding on each access, so they are usable only
 * while the view exists. The lazy argument values are fixed on first read.
 */
class IssueDetailContentFragment : BaseFragment<FragmentIssueDetailContentBinding>() {

    @Inject
    internal lateinit var mSessionManager: SessionManager

    /**
     * Assigned in onCreate before any observer or menu handler can use it.
     */
    private lateinit var mViewModel: IssueDetailViewModel

    @Inject
    lateinit var mViewModelFactory: IssueDetailViewModel.Factory

    /**
     * Stays null when the host context does not implement MainActivityController, so every use is
     * a safe call and is skipped in that case.
     */
    private var mMainActivityController: MainActivityController? = null

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentIssueDetailContentBinding {
        return FragmentIssueDetailContentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lives as long as this screen.
        mViewModel = ViewModelProvider(this, mViewModelFactory)
            .get(IssueDetailViewModel::class.java)
        // Clears any issue cached from an earlier screen before the first fetch or observe.
        mViewModel.resetLastIssueItem()

        // A notification may target an account other than the active one, so the account must be
        // switched before the issue can be loaded. Observation starts only after the switch
        // succeeds.
        if (mFromNotification) {
            // Shows the dialog full-screen, without a title, using the app theme.
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)
            switchAccount()
        } else {
            observeIssueAndNetwork()
        }
    }

    private fun switchAccount() {
        // Each result type either continues to fetching the issue or ends in
        // fetchDataAndDismissDialog, sometimes after a dialog. Unlisted types are only logged and
        // leave the screen open.
        mViewModel.switchAccount(mJumpUserId).observe(this) { result ->
            when (result.type) {
                SwitchAccountUtil.Result.Type.SUCCESS -> {
                    fetchIssueAfterSwitchAccount()
                }

                SwitchAccountUtil.Result.Type.EXPIRED -> {
                    // A session is removed only when the expired account is not the active one.
                    // When it is the active account, the screen just closes.
                    if (mJumpUserId != mSessionManager.activeUserId) {
                        val msg = getString(R.string.mobile_common__str_delete_account,
                            mSessionManager.getAccountEmail(mJumpUserId))
                        mViewModel.deleteSession(mJumpUserId)
                        mMainActivityController?.showSessionRemovedSnackBar(msg)
                    }
                    fetchDataAndDismissDialog()
                }

                SwitchAccountUtil.Result.Type.ENV_ERROR -> {
                    // When the device is offline, the screen closes silently. When it is online,
                    // the user sees a network error first and the screen closes once they confirm.
                    if (NetUtil.isNetworkOffline(requireContext())) {
                        fetchDataAndDismissDialog()
                    } else {
                        val msg = getString(R.string.common__network_error)
                        val okText = getString(R.string.str_ok)
                        val data = Message.Dialog(msg, null, okText)
                        data.show(requireContext()) { _, _ ->
                            fetchDataAndDismissDialog()
                        }
                    }
                }

                SwitchAccountUtil.Result.Type.SERVER_ERROR -> {
                    // The "SWITCH_TO" tag is passed to getApiFailMessage with the throwable, so
                    // the message can name the failed step. A non-Exception throwable is passed as
                    // null.
                    val msg = (result.throwable as? Exception).getApiFailMessage(requireContext(),
                        "SWITCH_TO")
                    val okText = getString(R.string.str_ok)
                    val data = Message.Dialog(msg, null, okText)
                    data.show(requireContext()) { _, _ ->
                        fetchDataAndDismissDialog()
                    }
                }

                else -> Logger.w("Switch account result type not supported : ${result.type}")
            }
        }
    }

    private fun fetchIssueAfterSwitchAccount() {
        // Fetches the issue as the target user. A result that has neither success nor an error is
        // ignored, so the loading layout stays visible until a later emission.
        mViewModel.fetchIssue(mId, mJumpUserId).observe(this) { result ->
            when {
                result.success -> {
                    onSwitchAccountSuccess()
                }

                result.error != null -> {
                    val msg = (result.error as? Exception).getApiFailMessage(requireContext(),
                        "FETCH_ISSUE")
                    val okText = getString(R.string.str_ok)
                    val data = Message.Dialog(msg, null, okText)
                    data.show(requireContext()) { _, _ ->
                        fetchDataAndDismissDialog()
                    }
                }
            }
        }
    }

    private fun onSwitchAccountSuccess() {
        // Switches the session and shows a snackbar only when the target differs from the active
        // user. The snackbar reads the email after the switch, so it names the new account.
        if (mJumpUserId != mSessionManager.activeUserId) {
            mSessionManager.switch(mJumpUserId)
            SnackBarManager.show(
                mContentLayout,
                getResString(R.string.mobile_common__str_switch_account_to,
                    mSessionManager.getAccountEmail()),
                SnackBarManager.Event.SWITCH_TO
            )
        }
        // Refreshes the host's data and moves it to the issue list, so closing this dialog lands
        // on data for the switched account.
        mMainActivityController?.fetchDataIfNecessary()
        mMainActivityController?.navigateToIssueList()
        observeIssueAndNetwork()
    }

    private fun observeIssueAndNetwork() {
        // Emits a pair of the cached issue and the online flag. A null issue keeps the loading
        // layout up, because showContent(true) runs only once an issue exists.
        mViewModel.getIssueAndNetworkLiveData(mId).observe(this) {
                (issue, isOnline) ->
            if (issue != null) {
                showIssue(issue, isOnline)
                showContent(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mMainActivityController = context as? MainActivityController
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?) {
        // Tapping the "job done" banner hides it and cancels the pending resolve, which works as
        // an undo within the delay window.
        mJobDoneRoot.setOnClickListener {
            it.visibility = View.GONE
            it.removeCallbacks(mJobDoneDismissRunnable)
        }

        if (mFromNotification) {
            mToolbar.setNavigationIcon(R.drawable.nav_close)
        } else {
            mToolbar.setNavigationIcon(R.drawable.icn_back)
        }
        // The navigation action follows the mode: the notification dialog is dismissed, while the
        // pushed page goes back through the activity.
        mToolbar.setNavigationOnClickListener {
            if (mFromNotification) {
                dismissDialog()
            } else {
                activity?.goBack()
            }
        }

        mToolbar.inflateMenu(R.menu.menu_issues_detail)
        mToolbar.setOnMenuItemClickListener(this::onMenuClick)

        mToolbarTitle.visibility = if (mFromServerPage) View.VISIBLE else View.GONE

        mWebView.settings.javaScriptEnabled = true
        // Links in the procedure HTML are never followed inside the WebView.
        // shouldOverrideUrlLoading always returns true and hands each URL to UrlUtil.
        mWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler, error: SslError
            ) {
                // Cancels the load only when the fragment is no longer added.
                if (!isAdded) {
                    handler.cancel()
                }
            }

            // If there is no need to open link in sop, return true
            // return false if you want it open inside the webview
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                val path = request.url.path
                // Links on baseUrl's host are turned into relative links. For example, baseUrl +
                // "kb/1" becomes "kb/1", which goes to resolveLink. A same-host URL outside
                // baseUrl becomes its path, such as "/b/x". URLs on other hosts keep their scheme
                // and open as web pages.
                val isHostName = request.url.host == baseUrl_host
                var link = url
                if (isHostName) {
                    link = if (url.startsWith(baseUrl)) {
                        url.replace(baseUrl, "")
                    } else {
                        path ?: url.replace(baseUrl_host, "")
                    }
                }
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    UrlUtil.openWebPage(Uri.parse(link), context)
                } else {
                    UrlUtil.resolveLink(Uri.parse(link), context)
                }
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
            }
        }
        // Device info, host name, profile and divider are shown only when the screen was not
        // opened from the server page. The toolbar title is shown only when it was.
        mDsInfo.visibility = if (!mFromServerPage) View.VISIBLE else View.GONE
        mHostName.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
        mProfileName.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
        mDividerView.visibility = if (mFromServerPage) View.GONE else View.VISIBLE
    }

    /**
     * Runs DELAY_MILLISECOND (5000 ms) after "mark as resolved". It resolves only if the banner is
     * still visible, so a tap that hid the banner in the meantime cancels the action.
     */
    private val mJobDoneDismissRunnable: Runnable by lazy {
        Runnable {
            if (mJobDoneRoot.visibility == View.VISIBLE) {
                mJobDoneRoot.visibility = View.GONE
                mViewModel.setResolved(mId)
            }
        }
    }

    /**
     * Refreshes the host's data before closing, so the list behind reflects any session change.
     */
    private fun fetchDataAndDismissDialog() {
        mMainActivityController?.fetchDataIfNecessary()
        dismissDialog()
    }

    private fun dismissDialog() {
        // When a dialog exists, the fragment's onDismiss handling is invoked with it. Otherwise
        // the fragment is removed with dismissAllowingStateLoss, which tolerates being called
        // after state has been saved.
        dialog?.run {
            onDismiss(this)
        } ?: run {
            dismissAllowingStateLoss()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen cancels the timer but commits a pending resolve at once, so a visible
        // banner is not lost when the 5-second delay is cut short.
        mJobDoneRoot.removeCallbacks(mJobDoneDismissRunnable)
        if (mJobDoneRoot.visibility == View.VISIBLE) {
            mJobDoneRoot.visibility = View.GONE
            mViewModel.setResolved(mId)
        }
    }

    private fun onMenuClick(item: MenuItem): Boolean {
        // Managed accounts see the managed-account dialog instead of any menu action. The click is
        // always reported as handled.
        if (checkAndAlertManaged()) return true
        when (item.itemId) {
            R.id.menu_create_support_ticket -> {
                onMenuCreateTicketClick()
            }

            R.id.menu_mark_as_resolved -> {
                // Removing the callback first restarts the 5-second window instead of queuing a
                // second resolve.
                mJobDoneRoot.visibility = View.VISIBLE
                mJobDoneRoot.removeCallbacks(mJobDoneDismissRunnable)
                mJobDoneRoot.postDelayed(mJobDoneDismissRunnable, DELAY_MILLISECOND)
            }

            R.id.menu_reminder -> {
                onMenuRemindMeClick()
            }
        }
        return true
    }

    private fun onMenuCreateTicketClick() {
        // Nothing happens when the issue is not cached.
        val issue = mViewModel.getIssue(mId)
        issue?.run {
            // A ticketId of 0 means no ticket exists yet, so the create-ticket screen opens with
            // the issue id. Otherwise the existing ticket page opens, with {0} replaced by the
            // ticket id.
            if (ticketId != 0L) {
                val url = ActiveInsightConfig.SUPPORT_TICKET_URL.replace("{0}", ticketId.toString())
                UrlUtil.openWebPage(Uri.parse(url), context)
            } else {
                val intent = Intent(requireActivity(), IssueSupportTicketActivity::class.java)
                intent.putExtra("issue_id", mId)
                activity?.startActivity(intent)
            }
        }
    }

    private fun checkAndAlertManaged(): Boolean {
        // True when the current account is a managee. The dialog is shown only when the activity
        // is an AfterLoginBaseActivity, but true is returned either way.
        if (mSessionManager.preferenceManager.account.delegationRole.isManagee) {
            val activity = requireActivity()
            if (activity is AfterLoginBaseActivity) {
                activity.showAccountUnderManagedDialog()
            }
            return true
        }
        return false
    }

    private fun onMenuRemindMeClick() {
        if (this.activity != null) {
            // The labels come from getRemindMeStringArray, and getTimeByDialogItemIndex maps the
            // tapped index to an offset. An offset of 0 means clear.
            val dialogItems = getRemindMeStringArray()
            activity?.let {
                val builder = AlertDialog.Builder(it)
                builder.setTitle(getString(R.string.issues_issue_page__remind_me_after))
                    .setItems(dialogItems) { _, which ->
                        val offsetTimeInSeconds = getTimeByDialogItemIndex(which)
                        if (offsetTimeInSeconds == 0L) {
                            // Clear this item's remind time
                            mViewModel.deleteReminder(mId)
                        } else {
                            // Set reminder time
                            val currentTime = System.currentTimeMillis().millisToSec()
                            // Reminder times are in epoch seconds. For example, picking index 1
                            // adds 2 × 86400 = 172800 s to the current second.
                            val toTime = currentTime + offsetTimeInSeconds
                            mViewModel.setReminder(mId, toTime)
                        }
                    }
                val dialog = builder.create()
                val issue = mViewModel.getIssue(mId)
                // disable the "Clear" item unless this issue is snoozed with a remind time.
                if (issue != null && issue.snoozeEndTime == 0L || issue?.status != IssueListVo.Status.SNOOZED) {
                    // List rows exist only once the dialog is shown, so the last row ("Clear",
                    // appended last by getRemindMeStringArray) is disabled by its position before
                    // each draw, so recycled rows keep the right state while scrolling.
                    dialog.setOnShowListener {
                        // Row views are recycled, so the list position is firstVisiblePosition
                        // plus the child index. That position is compared with the index of the
                        // Clear label.
                        val listView = dialog.listView
                        val clearPosition = dialogItems.size - 1
                        listView.viewTreeObserver.addOnPreDrawListener {
                            for (i in 0 until listView.childCount) {
                                val row = listView.getChildAt(i) ?: continue
                                val isClear = listView.firstVisiblePosition + i == clearPosition
                                row.isClickable = isClear
                                row.isEnabled = !isClear
                            }
                            // Returning true lets each draw proceed.
                            true
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * Indexes 0 to 9 map to fixed day counts converted to seconds. For example, index 7 gives 10 ×
     * 86400 = 864000. Any other index yields 0, which the reminder dialog handles by deleting the
     * reminder.
     */
    private fun getTimeByDialogItemIndex(which: Int): Long {
        return when (which) {
            0 -> TimeUnit.SECONDS.convert(1, TimeUnit.DAYS)
            1 -> TimeUnit.SECONDS.convert(2, TimeUnit.DAYS)
            2 -> TimeUnit.SECONDS.convert(3, TimeUnit.DAYS)
            3 -> TimeUnit.SECONDS.convert(4, TimeUnit.DAYS)
            4 -> TimeUnit.SECONDS.convert(5, TimeUnit.DAYS)
            5 -> TimeUnit.SECONDS.convert(6, TimeUnit.DAYS)
            6 -> TimeUnit.SECONDS.convert(7, TimeUnit.DAYS)
            7 -> TimeUnit.SECONDS.convert(10, TimeUnit.DAYS)
            8 -> TimeUnit.SECONDS.convert(20, TimeUnit.DAYS)
            9 -> TimeUnit.SECONDS.convert(30, TimeUnit.DAYS)
            else -> {
                0
            }
        }
    }

    private fun getRemindMeStringArray(): Array<String> {
        val remindTimesList = ArrayList<String>()
        // Builds one label per entry of the reminder_days resource, in order. The label positions
        // must line up with getTimeByDialogItemIndex for the chosen offsets to match the text.
        val daysIntArray = resources.getIntArray(R.array.reminder_days)

        for (item in daysIntArray) {
            // A value of 1 uses the singular string. Other values replace the literal ${day}
            // placeholder; for example, 3 turns "${day} days" into "3 days".
            val text = if (item == 1) {
                getString(R.string.issues_issue_page__one_day)
            } else {
                getString(R.string.issues_issue_page__n_days)
                    .replace("\${day}", item.toString())
            }
            remindTimesList.add(text)
        }
        // Clear is appended last, so its index equals the number of day entries.
        remindTimesList.add(getString(R.string.issues_issue_page__clear))

        return remindTimesList.toTypedArray()
    }

    private fun showIssue(item: IssueItem, isNetConnected: Boolean) {
        // The resolved banner needs both a nonzero resolvedTime and RESOLVED status. Otherwise the
        // remind banner appears only for a SNOOZED issue that has a nonzero snoozeEndTime.
        if (item.resolvedTime != 0.toLong() && item.status == IssueListVo.Status.RESOLVED) {
            // This issue is already resolved, show resolve message
            mResolveMessageBox.visibility = View.VISIBLE
            mRemindMessageBox.visibility = View.GONE
            setResolveMessageText(item)
        } else {
            mResolveMessageBox.visibility = View.GONE
            if (item.snoozeEndTime == 0L || item.status != IssueListVo.Status.SNOOZED) {
                mRemindMessageBox.visibility = View.GONE
            } else {
                mRemindMessageBox.visibility = View.VISIBLE
                val oriText = getString(R.string.issues_issue_page__remind_me_at_time)
                val time = TimeUtil.getDateTime(item.snoozeEndTime)
                // Replaces the ${time} placeholder with the formatted snooze end and shows that
                // time in bold.
                mRemindMessageBox.text = getDateTimeString(oriText, "\${time}", time)
            }
        }

        // The toolbar menu items are enabled only while online, so menu actions that need the
        // network are unavailable offline.
        updateToolbarTitle(item)
        updateToolbarReminderIcon(item, isNetConnected)
        updateToolbarResolveIcon(item, isNetConnected)
        updateToolbarTicketIcon(item, isNetConnected)
        IssueViewBinder.bindProfile(item, mProfileName)
        IssueViewBinder.bindSeverity(item, mStatus, requireContext())
        IssueViewBinder.bindTriggerTime(item, mOccurTime)
        mHostName.text = item.hostName.valueOrUnknown()
        mTitle.text = item.title
        mReasonEffect.text = item.reasonEffect
        mDsInfo.setModel(item.modelName.valueOrUnknown())
        mDsInfo.setSerial(item.serialNumber.valueOrUnknown())
        mDsInfo.isBasic(DeviceMode.fromName(item.deviceMode).isBasic)
        // Login-activity issues show a bullet list of their log lines. File-activity issues show
        // user and file bullets plus a web link. Any other type hides the meta section.
        if (item.isLoginActivityIssueType) {
            mMeta.visibility = View.VISIBLE
            parseLoginActivity(item)
        } else if (item.isFileActivityIssueType) {
            mMeta.visibility = View.VISIBLE
            mLink.visibility = View.VISIBLE
            parseFileActivity(item)
            showLink(item)
        } else {
            mMeta.visibility = View.GONE
        }
        if (item.sop.isNotEmpty()) {
            mWebView.visibility = View.VISIBLE
            mSopEmptyView.visibility = View.GONE
            // Loads the composed HTML against baseUrl, so relative links resolve against that
            // address. Those links then reach shouldOverrideUrlLoading as absolute URLs on
            // baseUrl's host.
            mWebView.loadDataWithBaseURL(baseUrl, composeHtml(item.sop),
                "text/html", "utf-8", null)
        } else {
            mWebView.visibility = View.GONE
            mSopEmptyView.visibility = View.VISIBLE
        }
    }

    private fun parseLoginActivity(item: IssueItem) {
        val bulletSb = SpannableStringBuilder()
        // Each log entry becomes one bullet line.
        for (log in item.loginActivity) {
            addBulletSpan(bulletSb, log)
        }
        mMeta.text = bulletSb
    }

    private fun parseFileActivity(issueItem: IssueItem) {
        var userStr = getResString(R.string.management_log_page__user) + ": "
        var filesStr = getResString(R.string.file_activity__threat_files_title) + ": "
        // Only the "USER" and "FILES" meta keys are used, and their values are appended after the
        // labels. If a key repeats, its values are concatenated without a separator.
        issueItem.meta.forEach {
            if (it.key == "USER") userStr += it.value
            else if (it.key == "FILES") filesStr += it.value
        }

        val sbFileActivity = SpannableStringBuilder()
        addBulletSpan(sbFileActivity, userStr)
        // File names are separated by ",,". The label prefix stays attached to the first element:
        // "Files: a,,b" splits into ["Files: a", "b"].
        val filesStringList = filesStr.split(",,")

        // only list 10 files
        var files = filesStringList.take(10).joinToString(",\n")
        // For example, 12 files give the first 10 joined by ",\n", followed by ", ...". With 10 or
        // fewer files no ellipsis is added.
        if (filesStringList.size > 10) files = "$files, ..."
        addBulletSpan(sbFileActivity, files)

        mMeta.text = sbFileActivity
    }

    private fun addBulletSpan(sb: SpannableStringBuilder, text: String) {
        val start = sb.length
        sb.append(text)
        sb.append("\n")
        // The span covers the text and its trailing newline, so each call makes a separate
        // bulleted paragraph. The bullet radius argument needs API 28 (P), so older versions use
        // the default radius.
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            BulletSpan(20, ContextCompat.getColor(
                requireContext(), R.color.colorFont2), 6)
        } else {
            BulletSpan(20, ContextCompat.getColor(
                    requireContext(), R.color.colorFont2))
        }
        sb.setSpan(span, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    private fun showLink(issueItem: IssueItem) {
        val originText = getResString(R.string.mobile_common__view_the_detail_on_web)
        // The source string must contain {0} before {1}. The link end is found after {0} is
        // removed, so both indexes point into the final text. For example, "See {0}details{1}
        // online" becomes "See details online", with the link over "details" at 4 to 11.
        val linkStartIndex = originText.indexOf("{0}")
        val text1 = originText.replace("{0}", "")
        val linkEndIndex = text1.indexOf("{1}")
        val text2 = text1.replace("{1}", "")
        val linkText = SpannableStringBuilder(text2)
        linkText.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                UrlUtil.openWebPage(Uri.parse("https://insight.vendor.example/issues/" + issueItem.id),
                    context)
            }
        }, linkStartIndex, linkEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mLink.text = linkText
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        mLink.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setResolveMessageText(item: IssueItem) {
        var message = getString(R.string.issues_issue_page__resolved_at_time)
        // Adds a parenthesised cause after the base text. Any resolvedType not listed, including
        // null, is shown as manually resolved.
        message += " " + when (item.resolvedType) {
            IssueListVo.ResolvedType.CONDITION -> "(${getString(R.string.mobile_common__resolved_by_automatic)})"
            IssueListVo.ResolvedType.TICKET -> "(${getString(R.string.mobile_common__resolved_by_ticket)})"
            IssueListVo.ResolvedType.ITEM_DELETED -> "(${getString(R.string.mobile_common__resolved_by_deleted)})"
            IssueListVo.ResolvedType.RULE_DELETED -> "(${getString(R.string.mobile_common__resolved_by_rule_deleted)})"
            IssueListVo.ResolvedType.RULE_UPDATED -> "(${getString(R.string.mobile_common__resolved_by_rule_updated)})"
            else -> "(${getString(R.string.mobile_common__resolved_by_manual)})"
        }

        val time = TimeUtil.getDateTime(item.resolvedTime)
        // Replaces the ${time} placeholder with the formatted resolve time and shows it in bold.
        mResolveMessageBox.text = getDateTimeString(message, "\${time}", time)
    }

    private fun composeHtml(sop: String): String {
        // The SOP goes through trimInvalidTagAndAttribute before it is placed in the page.
        val appendHtml = HtmlTagHelper.trimInvalidTagAndAttribute(sop)
        var header = "<style type='text/css'>" + ResHelper.getCssTemplate() + "</style>"
        // Fills the CSS template's color placeholders with the app's theme colors, so the page
        // matches the native screen.
        header = header.replace(COLOR_FONT_2_HOLDER, getCssHexColor(R.color.colorFont2))
            .replace(COLOR_MAIN_HOLDER, getCssHexColor(R.color.colorPrimary))
            .replace(COLOR_BACKGROUND_HOLDER, getCssHexColor(R.color.AC220))

        // Wraps the content in a div with the id android_sop.
        return "$header<div id='android_sop'>$appendHtml</div>"
    }

    private fun getCssHexColor(resId: Int): String {
        // Masks off the alpha byte and formats the color as six uppercase hex digits, as CSS
        // expects. For example, 0xFF336699 becomes "336699".
        return String.format("%06X", COLOR_HEX_MASK and ResHelper.getColor(resId))
    }

    private fun updateToolbarTitle(issueItem: IssueItem) {
        mToolbarTitle.text = issueItem.hostName
    }

    private fun updateToolbarReminderIcon(issueItem: IssueItem, isNetworkConnected: Boolean) {
        mToolbar.menu.findItem(R.id.menu_reminder)?.let { item ->
            context?.let { context ->
                item.isEnabled = isNetworkConnected
                // Any nonzero resolvedTime hides the reminder, even without RESOLVED status. A
                // snoozed issue gets the filled icon, and other issues get the plain one. The tint
                // turns grey while offline.
                if (issueItem.resolvedTime != 0.toLong()) {
                    // this issue is already resolved.
                    item.isVisible = false
                } else if (issueItem.snoozeEndTime != 0L && issueItem.status == IssueListVo.Status.SNOOZED) {
                    // this issue has the specific remind time.
                    item.isVisible = true
                    item.icon = context.getDrawable(R.drawable.nav_reminder2)
                    MenuItemCompat.setIconTintList(item, ContextCompat.getColorStateList(
                        context, if (isNetworkConnected) R.color.AC4
                        else R.color.grey_opacity_dot_40))
                } else {
                    // this issue doesn't have the remind time now.
                    item.isVisible = true
                    item.icon = context.getDrawable(R.drawable.nav_reminder)
                    MenuItemCompat.setIconTintList(item, ContextCompat.getColorStateList(context,
                        if (isNetworkConnected) R.color.LC6 else R.color.grey_opacity_dot_40))
                }
            }

        }
    }

    private fun updateToolbarResolveIcon(issueItem: IssueItem, isNetworkConnected: Boolean) {
        val item = mToolbar.menu.findItem(R.id.menu_mark_as_resolved) ?: return
        item.apply {
            isEnabled = isNetworkConnected
            // Shown only for unresolved issues that allow manual resolution.
            isVisible = issueItem.resolvedTime == 0.toLong()
                && issueItem.manuallyResolvable
        }
    }

    private fun updateToolbarTicketIcon(issueItem: IssueItem, isNetworkConnected: Boolean) {
        mToolbar.menu.findItem(R.id.menu_create_support_ticket)?.apply {
            isEnabled = isNetworkConnected
            // Hidden for custom issues. For other issues it is shown when a ticket exists or the
            // issue is still unresolved. With ticketId 42 the title becomes the ticket label
            // followed by "#42". A resolved issue without a ticket keeps its old title, but the
            // item is hidden.
            isVisible = (issueItem.ticketId != 0L || issueItem.resolvedTime == 0L)
                && !issueItem.isCustom
            if (issueItem.ticketId != 0L) {
                title = getString(R.string.issues_issue_page__ticket_number) + "#" + issueItem.ticketId
            } else if (issueItem.resolvedTime == 0.toLong()) {
                title = this@IssueDetailContentFragment.getResString(R.string.mobile_common__create_ticket)
            }
        }
    }

    private fun getDateTimeString(oriText: String, replaceString: String, dateTime: String): CharSequence {
        // The match and replacement ignore case. The bold span covers the first occurrence of
        // dateTime in the result. If the placeholder is absent, the text is returned unstyled.
        return if (oriText.contains(replaceString, true)) {
            val updateText = oriText.replace(replaceString, dateTime, true)
            val spannableTimeText = SpannableStringBuilder(updateText)
            val startIndex = updateText.indexOf(dateTime)
            val endIndex = startIndex + dateTime.length
            spannableTimeText.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableTimeText
        } else {
            oriText
        }
    }

    /**
     * The loading and content layouts are always in opposite states.
     */
    private fun showContent(show: Boolean) {
        mLoadingLayout.visibility = if (!show) View.VISIBLE else View.GONE
        mContentLayout.visibility = if (!show) View.GONE else View.VISIBLE
    }

    private val mFromServerPage: Boolean by lazy {
        // Each argument value reads the same serialized Argument under the "arguments" key. If it
        // is missing or of another type, the values fall back to false or "".
        val arg = (arguments?.getSerializable("arguments") as? Argument)
        arg?.fromServerPage ?: false
    }

    private val mFromNotification: Boolean by lazy {
        val arg = (arguments?.getSerializable("arguments") as? Argument)
        arg?.fromNotification ?: false
    }

    private val mId: String by lazy {
        val arg = (arguments?.getSerializable("arguments") as? Argument)
        // An empty id, the fallback when the argument is absent, is passed as is to every view
        // model call.
        arg?.id ?: ""
    }

    private val mJumpUserId: String by lazy {
        val arg = (arguments?.getSerializable("arguments") as? Argument)
        arg?.jumpUserId ?: ""
    }

    private val mLoadingLayout: View get() = binding.layoutLoading

    private val mContentLayout: View get() = binding.layoutContent

    private val mToolbarTitle get() = binding.toolbarTitle

    private val mToolbar get() = binding.toolbar

    private val mHostName get() = binding.hostName

    private val mDsInfo get() = binding.dsInfo

    private val mProfileName get() = binding.tag

    private val mStatus get() = binding.status

    private val mOccurTime get() = binding.occurTime

    private val mTitle get() = binding.title

    private val mReasonEffect get() = binding.reasonEffect

    private val mMeta get() = binding.meta

    private val mLink get() = binding.link

    private val mWebView get() = binding.sop

    private val mSopEmptyView get() = binding.sopEmpty

    private val mRemindMessageBox get() = binding.messageBoxRemindMe

    private val mResolveMessageBox get() = binding.messageBoxResolve

    /**
     * Root of the "job done" banner, whose visibility doubles as the pending-resolve flag for the
     * delayed runnable and onStop.
     */
    private val mJobDoneRoot: View get() = binding.jobDoneView.root

    private val mDividerView get() = binding.dividerLine

    companion object {
        const val TAG: String = "IssueDetailContentFragment"

        /**
         * Base URL for the procedure HTML. shouldOverrideUrlLoading also compares against it,
         * together with baseUrl_host, to rewrite links.
         */
        private const val baseUrl = "https://mib.vendor.example/a/"
        private const val baseUrl_host = "mib.vendor.example"

        private const val COLOR_FONT_2_HOLDER = "%HEX_COLOR_FONT_2%"
        private const val COLOR_MAIN_HOLDER = "%HEX_COLOR_MAIN%"
        private const val COLOR_BACKGROUND_HOLDER = "%HEX_COLOR_BG%"

        /**
         * Keeps only the RGB bytes of a color int.
         */
        private const val COLOR_HEX_MASK = 0xFFFFFF

        /**
         * Length of the undo window between "mark as resolved" and the actual resolve call.
         */
        const val DELAY_MILLISECOND: Long = 5000

        /**
         * By default the screen is treated as opened from the server page and not from a
         * notification, with no target user.
         */
        fun newInstance(
            isFromServerPage: Boolean = true,
            isFromNotification: Boolean = false,
            id: String,
            jumpUserId: String = ""
        ): IssueDetailContentFragment {
            return IssueDetailContentFragment().apply {
                // Stored through toBundle. The lazy getters expect it under the "arguments" key.
                arguments = Argument().apply {
                    fromServerPage = isFromServerPage
                    fromNotification = isFromNotification
                    this.id = id
                    this.jumpUserId = jumpUserId
                }.toBundle()
            }
        }
    }

    /**
     * Serializable holder for the four launch values, which are written in newInstance and read
     * back by the lazy getters.
     */
    private class Argument : FragmentArguments {
        var fromServerPage = false
        var fromNotification = false
        var id = ""
        var jumpUserId = ""
    }
}
