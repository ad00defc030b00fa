/*
 * Shows a fixed help screen whose three text blocks come from string resources in which numbered
 * markers such as {0} and {1} enclose clickable phrases. setUpHyperLink passes each resource
 * through replaceFlag, which strips one marker pair and records the enclosed range as a Flag in a
 * shared list. It then hands the stripped text and that list to setSpan, which turns every Flag
 * into a clickable or bold span. The list is reused across the three blocks, so it has to be
 * cleared between them.
 */
package com.zalvono.activeinsight.component.fragment

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.databinding.FragmentDeviceAddTipBinding
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.util.UrlUtil

class DeviceAddTipFragment : BaseFragment<FragmentDeviceAddTipBinding>() {

    private val toolbar: Toolbar
        get() = binding.toolbar

    private val noHostContent: TextView
        get() = binding.noHostContent

    private val noManageContent: TextView
        get() = binding.noManageContent

    private val moreInfo: TextView
        get() = binding.moreInfo

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDeviceAddTipBinding {
        return FragmentDeviceAddTipBinding.inflate(inflater, container, false)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        toolbar.setNavigationIcon(R.drawable.icn_back)
        toolbar.setNavigationOnClickListener {
            activity?.goBack()
        }
        setUpHyperLink()
    }

    /**
     * One marked range in the stripped text, with the end exclusive. The -1 defaults mean the
     * range is unset, and link stays empty for bold ranges.
     */
    data class Flag(
        var startIdx: Int = -1,
        var endIdx: Int = -1,
        var isLink: Boolean = false,
        var link: String = ""
    )

    // Strips the start/end markers and records the range they enclosed in the resulting string.
    private fun replaceFlag(originalString: String, list: MutableList<Flag>, start: String, end: String, isLink: Boolean = false, link: String = ""): String {
        /**
         * startIdx is found in the original text and is already the right final position, because
         * the start marker sits before it. endIdx is searched only after that removal, so it is
         * already shifted. Example: "a{0}bc{1}d" gives startIdx 1, then "abc{1}d" gives endIdx 3,
         * so the result is "abcd" with range 1..3 covering "bc".
         */
        val startIdx = originalString.indexOf(start)
        var replaceStr = originalString.replace(start, "")
        val endIdx = replaceStr.indexOf(end)
        replaceStr = replaceStr.replace(end, "")
        /**
         * If either marker is missing, no range is recorded, but any marker that was found is
         * still removed. replace drops every occurrence, so a repeated pair yields only its first
         * range.
         */
        if (startIdx != -1 && endIdx != -1) {
            if (isLink) {
                list.add(Flag(startIdx, endIdx, true, link))
            } else {
                list.add(Flag(startIdx, endIdx, false))
            }
        }
        return replaceStr
    }

    /**
     * Every Flag must index into replacedStr as finally passed here. A range recorded before a
     * later replaceFlag call stays correct only when the later markers come after it in the text.
     */
    private fun setSpan(replacedStr: String, idx: List<Flag>): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(replacedStr)

        for (i in idx.indices) {
            if (idx[i].isLink) {
                val link = idx[i].link
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        UrlUtil.openWebPage(Uri.parse(link), context)
                    }
                }, idx[i].startIdx, idx[i].endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } else {
                val boldSpan: StyleSpan = object : StyleSpan(Typeface.BOLD) { }
                spannableString.setSpan(boldSpan, idx[i].startIdx, idx[i].endIdx, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    private fun setUpHyperLink() {
        val link = "https://help.example/device_list"
        val idx: MutableList<Flag> = mutableListOf()
        var strs = replaceFlag(getResString(R.string.mobile_common__empty_no_host_content), idx, "{0}", "{1}", true, link)
        var spannableString = setSpan(strs, idx)
        noHostContent.text = spannableString
        // LinkMovementMethod is what delivers taps to the ClickableSpan. Without it, the link text
        // still renders but does not respond.
        noHostContent.movementMethod = LinkMovementMethod.getInstance()

        // setSpan applies every Flag in the list, so stale ranges from the previous string would
        // otherwise be laid onto this one.
        idx.clear()
        val link2 = "https://help.example/tutorial/account_delegation"
        strs = replaceFlag(getResString(R.string.mobile_common__empty_no_manage_content), idx, "{0}", "{1}", true, link2)
        spannableString = setSpan(strs, idx)
        noManageContent.text = spannableString
        noManageContent.movementMethod = LinkMovementMethod.getInstance()

        idx.clear()
        val link3 = "https://help.example/enable_instruction"
        val link4 = "https://help.example/software_spec"
        val link5 = "https://help.example/demo_site"
        strs = replaceFlag(getResString(R.string.mobile_common__empty_more_information), idx, "{0}", "{1}", true, link3)
        // Each pass works on the already stripped output of the previous one, so the three link
        // ranges collect in idx in marker order.
        strs = replaceFlag(strs, idx, "{2}", "{3}", true, link4)
        strs = replaceFlag(strs, idx, "{4}", "{5}", true, link5)
        spannableString = setSpan(strs, idx)
        moreInfo.text = spannableString
        moreInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun newInstance(): DeviceAddTipFragment {
            val fragment = DeviceAddTipFragment()
            return fragment
        }
    }
}
