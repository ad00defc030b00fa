package com.zalvono.activeinsight.component.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.MainActivityController
import com.zalvono.activeinsight.component.activity.AccountListActivity
import com.zalvono.activeinsight.component.viewmodel.ManagementViewModel
import com.zalvono.activeinsight.config.UrlDocType
import com.zalvono.activeinsight.databinding.FragmentManagementBinding
import com.zalvono.activeinsight.extensions.getVersionName
import com.zalvono.activeinsight.extensions.launchAppLogActivity
import com.zalvono.activeinsight.extensions.replaceFragment
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.util.GeneralPrefs
import com.zalvono.activeinsight.util.UrlUtil
import com.zalvono.sylib.utilities.util.ktx.getAvatarColor
import com.zalvono.sylibx.applog.ui.SyLogUi
import com.zalvono.sylibx.applog.ui.util.EasterEggHandler
import java.util.Locale
import javax.inject.Inject

class ManagementFragment : BaseFragment<FragmentManagementBinding>() {

    /**
     * Resolved through mSessionManager on every read rather than cached in a field.
     */
    private val mPreferenceManager: PreferenceManager
        get() = mSessionManager.preferenceManager

    /**
     * This getter and the ones below read from binding on each call, so they only work while the
     * view binding exists.
     */
    private val mCopyRight: TextView
        get() = binding.textCopyright

    private val mAvatar: TextView
        get() = binding.avatarCircle

    private val mName: TextView
        get() = binding.accountTitle

    private val mEmail: TextView
        get() = binding.accountEmail

    private val mAppVersion: TextView
        get() = binding.appVersion

    private val mAnalyticsStatus: TextView
        get() = binding.analyticsStatus

    private val mAnalyticsSection: LinearLayout
        get() = binding.analyticsContainer

    private val mVersionLayout: View
        get() = binding.versionLayout

    private val mAppLogSection: View
        get() = binding.applogSection

    private val mScrollView: ScrollView
        get() = binding.scrollView

    private val mEulaView: TextView
        get() = binding.eulaCn
    /**
     * Kept so bindEasterEgg can unbind the previous handler before attaching a new one to
     * mVersionLayout.
     */
    private var mEasterEggHandler: EasterEggHandler? = null

    @Inject
    lateinit var mViewModelFactory: ManagementViewModel.Factory

    @Inject
    internal lateinit var mSessionManager: SessionManager

    @Inject
    internal lateinit var mGeneralPrefs: GeneralPrefs

    private lateinit var mViewModel: ManagementViewModel
    private var mMainActivityController: MainActivityController? = null

    override fun getViewBinding(inflater: LayoutInflater,
                                container: ViewGroup?): FragmentManagementBinding {
        return FragmentManagementBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The as? cast yields null when the host does not implement MainActivityController, and
        // switch-account results are then ignored in onActivityResult.
        mMainActivityController = context as? MainActivityController
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?) {
        setOnClickListener()
        setIssuesUnreadBadge()

        mViewModel = ViewModelProvider(this, mViewModelFactory).get(ManagementViewModel::class.java)

        // hide EULA item (only support CN)
        mEulaView.visibility = View.GONE

        rootView.findViewById<TextView>(R.id.toolbar_title)?.text =
            getResString(R.string.mib_common__settings)

        // When hasInfo is false, both name and email fall back to the unknown-user string.
        val accountInfo = mPreferenceManager.account.info
        mCopyRight.text = getCopyRight()

        mName.text = if (accountInfo.hasInfo) accountInfo.name else getResString(
            R.string.mobile_common__str_unknown_user)
        mEmail.text = if (accountInfo.hasInfo) accountInfo.email else getResString(
            R.string.mobile_common__str_unknown_user)
        // The avatar shows the first character of the displayed name, uppercased with Locale.ROOT
        // so the result does not depend on the device language: "alice" gives "A". Without account
        // info it shows "?".
        mAvatar.text = if (accountInfo.hasInfo) {
            mName.text.subSequence(0, 1).toString().uppercase(Locale.ROOT)
        } else {
            "?"
        }
        // The tint is derived from the email and is skipped when the fragment has no context.
        this.context?.let {
            mAvatar.backgroundTintList =
                ColorStateList.valueOf(
                    getAvatarColor(it,
                        accountInfo.email))
        }

        // Shows "---" both when there is no context and when getVersionName returns null.
        mAppVersion.text = context?.let { it.getVersionName() ?: "---" } ?: "---"

        mAnalyticsSection.visibility = View.VISIBLE
        // The On/Off label reflects the udcSetting value at the moment the view is built.
        val udcEnable = mGeneralPrefs.udcSetting.enable
        mAnalyticsStatus.text = getString(
            if (udcEnable) R.string.mobile_common__str_on else R.string.mobile_common__str_off
        )

        // Initial visibility comes from the stored log-setting flag, so a toggle made earlier is
        // still in effect on later visits.
        mAppLogSection.visibility = if (SyLogUi.isLogSettingEnabled()) View.VISIBLE else View.GONE
        bindEasterEgg()
    }

    /*
     * Trigger version layout 3 times to make applog section visible / invisible
     */
    private fun bindEasterEgg() {
        mEasterEggHandler?.unbind()
        // The handler reports how many triggers remain; only a remainCount of 0 changes anything.
        mEasterEggHandler = EasterEggHandler(EASTER_EGG_COUNT) { onEasterEggTrigger(remainCount = it) }
        mEasterEggHandler?.bind(mVersionLayout)
    }

    @VisibleForTesting
    private fun onEasterEggTrigger(remainCount: Int) {
        val isLogSettingEnabled = SyLogUi.isLogSettingEnabled()
        // With EASTER_EGG_COUNT at 3, the third tap gives remainCount 0. If logging was off, the
        // row becomes visible, the flag becomes true and the screen scrolls down; if it was on,
        // the row is hidden and the flag is cleared.
        if (remainCount == 0) {
            mAppLogSection.visibility = if (isLogSettingEnabled) View.GONE else View.VISIBLE
            SyLogUi.setSettingEnabled(!isLogSettingEnabled)
            bindEasterEgg() //bind easter egg again to make count work
            if (mAppLogSection.visibility == View.VISIBLE) {
                mScrollView.post { // make the ScrollView instantly jump to the bottom
                    mScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    fun setOnClickListener() {
        binding.applogSection.setOnClickListener { launchAppLogActivity() }
        binding.faq.setOnClickListener { UrlUtil.openWebPage(UrlDocType.FAQ.getUri(), context) }
        binding.contactSupport.setOnClickListener {
            UrlUtil.openWebPage(UrlDocType.CONTACT_SUPPORT.getUri(context), context)
        }
        binding.privacy.setOnClickListener { onShowPrivacyClick() }
        binding.eulaCn.setOnClickListener { onShowEulaClick() }
        binding.accountSection.setOnClickListener { onSwitchAccountClick() }
        binding.analyticsLayout.setOnClickListener { onAnalyticClick() }
    }


    /* To show red dot if the Issues Unread Badges count (SypPrefs) is larger than 0. */
    private fun setIssuesUnreadBadge() {
        // The badge is meant only for users other than the active one. The return inside let
        // leaves the whole method at the first match, so the drawable is set at most once.
        for (userId in mSessionManager.listUserIds()) {
            mSessionManager.preferenceManagerProvider[userId]
                .let { if (it.issuesUnreadCount.count > 0 &&
                            userId != mSessionManager.activeUserId) {
                    binding.switchAccount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.red_dot,
                        0)
                    // compoundDrawablePadding is in pixels, not dp.
                    binding.switchAccount.compoundDrawablePadding = 10
                    return } }
        }
    }

    @VisibleForTesting
    fun onShowPrivacyClick() {
        val url = UrlDocType.PRIVACY.getUri()
        context.let { UrlUtil.openWebPage(url, it) }
    }

    @VisibleForTesting
    fun onShowEulaClick() {
        // The EULA address comes from a string resource, while the other documents come from
        // UrlDocType.
        val url = Uri.parse(getString(R.string.eula_url_china))
        context.let { UrlUtil.openWebPage(url, it) }
    }

    @VisibleForTesting
    internal fun onSwitchAccountClick() {
        val intent = Intent(activity, AccountListActivity::class.java)
        // The request code is matched in onActivityResult to recognise the account list's reply.
        startActivityForResult(intent, REQUEST_SWITCH_ACCOUNT)
    }

    @VisibleForTesting
    internal fun onAnalyticClick() {
        activity?.let {
            val analyticFragment = AnalyticsSettingFragment()
            // The analytics screen replaces whatever is in R.id.fragment_container. Nothing
            // happens when the fragment is detached from its activity.
            it.replaceFragment(analyticFragment,
                R.id.fragment_container,
                true,
                false) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result from the account list is consumed here. Cancelled or unrelated results
        // fall through to super.
        if (requestCode == REQUEST_SWITCH_ACCOUNT && resultCode == Activity.RESULT_OK) {
            mMainActivityController?.doSwitchAccount(data)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getCopyRight(): String {
        // Locale.ENGLISH keeps the year in ASCII digits whatever the device locale.
        return String.format(Locale.ENGLISH,
            COPYRIGHT_TEMPLATE,
            2026)
    }

    companion object {
        private const val COPYRIGHT_TEMPLATE = "\u00A9 %d Example Corp."
        private const val REQUEST_SWITCH_ACCOUNT = 1
        /**
         * The number of version-row triggers needed to toggle the app log row.
         */
        private const val EASTER_EGG_COUNT = 3
        fun newInstance(): ManagementFragment {
            return ManagementFragment()
        }
    }
}
