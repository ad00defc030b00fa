/*
 * Settings screen for turning analytics sharing on or off. The switch starts from UDCHelper's
 * stored flag. Each user toggle writes the flag back, updates the Firebase status through
 * GDPRHelper, and shows a warning when sharing is turned off. The description text contains a
 * clickable span that opens LINK in a web page.
 */
package com.zalvono.activeinsight.component.fragment

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.databinding.FragmentAnalyticsSettingBinding
import com.zalvono.activeinsight.extensions.getReplacedString
import com.zalvono.activeinsight.util.UDCHelper
import com.zalvono.activeinsight.util.UrlUtil
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import javax.inject.Inject

class AnalyticsSettingFragment: BaseFragment<FragmentAnalyticsSettingBinding>() {

    /**
     * This must be injected before onInitView runs, since initSwitch reads isEnabled from it.
     */
    @Inject lateinit var mUDCHelper: UDCHelper

    /**
     * These getters read binding at each access, so they are only valid while the view exists.
     */
    private val mToolbar: Toolbar
        get() = binding.toolbar.toolbar

    private val mToolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle

    private val mDescription: TextView
        get() = binding.tvDescription

    private val mTitle: TextView
        get() = binding.tvEnableTitle

    private val mSwitch: Switch
        get() = binding.switchEnable

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAnalyticsSettingBinding {
        return FragmentAnalyticsSettingBinding.inflate(inflater, container, false)
    }

    override fun onInitView(
        rootView: View,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        with(binding) {
            mToolbar.setNavigationIcon(R.drawable.icn_back)
            mToolbar.setNavigationOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
            mToolbarTitle.setText(R.string.mobile_common__title_analytics)

            initSwitch()
            // This listener is attached after initSwitch, so showing the stored state calls no
            // switchChanged; only the user's toggles do.
            switchEnable.setOnCheckedChangeListener { _, _ -> switchChanged() }
            initSwitchDesc()
        }
    }

    private fun initSwitch() {
        // The app name string is inserted into the title template.
        getReplacedString(R.string.mobile_common__share_analytics, *intArrayOf(R.string.Android__app_name)).let {
            mTitle.text = it
        }
        mSwitch.isChecked = mUDCHelper.isEnabled
    }

    private fun initSwitchDesc() {
        getString(R.string.mobile_common__analytics_privacy_statement).let {
            // The privacy statement text is put into the description, then located so that only
            // that part becomes a link. For example, if it starts at index 10 and is 17 characters
            // long, the span covers 10 to 27.
            val content = getReplacedString(R.string.mobile_common__share_analytics_desc, *arrayOf(it))
            // Make the privacy statement part of the description a clickable link
            val start = content.indexOf(it)
            val end = start + it.length
            val spannableContent = SpannableStringBuilder(content)
            spannableContent.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    UrlUtil.openWebPage(Uri.parse(LINK), context)
                }
            }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            mDescription.text = spannableContent
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            mDescription.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Unsent reports are deleted only when sharing is turned on, and before the flag is set. If
     * the fragment has no context, the flag still changes but the Firebase status and the warning
     * are skipped.
     */
    fun switchChanged() {
        val enable = mSwitch.isChecked
        if (enable) {
            mUDCHelper.deleteUnsentReport()
        }
        mUDCHelper.isEnabled = enable
        context?.let { context ->
            GDPRHelper.setFirebaseStatus(context, enable)
            if (!enable) {
                // The OK button has no listener, so it only dismisses the dialog.
                AlertDialog.Builder(context)
                        .setMessage(R.string.mobile_common__share_analytics_disable_warn)
                        .setPositiveButton(R.string.str_ok, null)
                        .show()
            }
        }
    }

    companion object {
        /**
         * The clickable span in the description opens this address.
         */
        const val LINK = "https://www.vendor.example/company/legal/privacy"
    }
}
