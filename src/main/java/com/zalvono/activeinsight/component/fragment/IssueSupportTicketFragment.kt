/*
 * Shows a support-ticket form with two required text fields, one optional field and a required
 * terms checkbox, plus a note whose two phrases are tappable links. Each edit or checkbox change
 * recomputes whether Submit is enabled. On submit, a loading dialog is shown and the view model's
 * createTicket LiveData is observed. Success shows a toast and navigates back; failure posts an
 * ApiFailEvent on the EventBus and resets the view model's LiveData. The view model is built in
 * onCreate, so it exists before onInitView wires the submit button.
 */
package com.zalvono.activeinsight.component.fragment

import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zalvono.activeinsight.R
import com.zalvono.activeinsight.base.component.BaseFragment
import com.zalvono.activeinsight.base.interfaces.FragmentArguments
import com.zalvono.activeinsight.component.viewmodel.CreateSupportTicketViewModel
import com.zalvono.activeinsight.databinding.FragmentIssueSupportTicketBinding
import com.zalvono.activeinsight.event.ApiFailEvent
import com.zalvono.activeinsight.extensions.createProgressDialog
import com.zalvono.activeinsight.extensions.getExceptionOr
import com.zalvono.activeinsight.extensions.getResString
import com.zalvono.activeinsight.extensions.goBack
import com.zalvono.activeinsight.extensions.toBundle
import com.zalvono.activeinsight.extensions.toast
import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.throwable.ApiCodeException
import com.zalvono.activeinsight.util.UrlUtil
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class IssueSupportTicketFragment : BaseFragment<FragmentIssueSupportTicketBinding>() {
    @Inject
    lateinit var mSessionManager: SessionManager

    @Inject
    lateinit var mViewModelFactory: CreateSupportTicketViewModel.Factory
    private lateinit var mViewModel: CreateSupportTicketViewModel

    /**
     * Read once, on first use; if the arguments bundle has no Argument under "arguments", the
     * ticket id falls back to an empty string.
     */
    private val mId by lazy {
        (arguments?.getSerializable("arguments") as? Argument)?.id ?: ""
    }

    private val mPreferenceManager get() = mSessionManager.preferenceManager
    /**
     * Lazy and nullable: if there is no activity when first read, it stays null and
     * showDialog/dismissDialog do nothing.
     */
    private val mLoadingDialog by lazy { activity?.createProgressDialog(R.string.common__loading) }

    /**
     * These getters go through binding on every access rather than caching the views.
     */
    private val mFailedStepEditView: TextInputEditText get() = binding.failedStep
    private val mErrorMessageEditView: TextInputEditText get() = binding.errorMessage
    private val mOtherInfoEditView: TextInputEditText get() = binding.otherInformation

    private val mFailedStepLayout: TextInputLayout get() = binding.failedStepLayout
    private val mErrorMessageLayout: TextInputLayout get() = binding.errorMessageLayout

    private val mCreateTicketNoteTextView: TextView get() = binding.createTicketNoteTextview
    private val mTosCheckbox: CheckBox get() = binding.tosCheckbox
    private val mBtnSubmit: Button get() = binding.btnSubmit

    /**
     * Opened by the two clickable spans that initDescLink builds.
     */
    companion object {
        const val DATA_COLLECT_URL =
            "https://www.vendor.example/company/legal/Services_Data_Collection_Disclosure#technical-support"
        const val PRIVACY_URL = "https://www.vendor.example/company/legal/privacy"

        /**
         * Wraps the id in an Argument bundle; the default empty id gives the same mId as having no
         * arguments at all.
         */
        fun newInstance(id: String = ""): IssueSupportTicketFragment {
            return IssueSupportTicketFragment().apply {
                arguments = Argument().also {
                    it.id = id
                }.toBundle()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentIssueSupportTicketBinding {
        return FragmentIssueSupportTicketBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built with the injected factory; onSubmitClick depends on
        // this having run first.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(CreateSupportTicketViewModel::class.java)
    }

    override fun onInitView(rootView: View, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) {
        rootView.findViewById<TextView>(R.id.toolbar_title)?.text =
            getString(R.string.mobile_common__create_ticket)
        binding.btnCancel.setOnClickListener {
            activity?.goBack()
        }
        binding.btnSubmit.setOnClickListener {
            onSubmitClick()
        }
        // Adds a red " *" to both required field hints and to the terms checkbox label.
        mFailedStepLayout.markRequiredInRed()
        mErrorMessageLayout.markRequiredInRed()
        mTosCheckbox.markRequiredInRed()
        // Both text watchers and the checkbox listener call updateSubmitButton, so the enabled
        // state follows every change to a required input.
        mFailedStepEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mErrorMessageEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        mTosCheckbox.setOnCheckedChangeListener { _, _ ->
            updateSubmitButton()
        }
        initDescLink()
    }

    /**
     * Fills {0} and {1} in the description with the privacy and data-collection phrases, then
     * finds each phrase's first occurrence and makes that range a link.
     */
    private fun initDescLink() {
        val textView = mCreateTicketNoteTextView
        val desc = getString(R.string.mobile_common__accept_account_usage_for_support_desc)
        val privacyContent = getString(R.string.mobile_common__accept_account_usage_for_support_privacy_statement)
        val dataCollectContent = getString(R.string.mobile_common__accept_account_usage_for_support_data_collection)
        SpannableStringBuilder(desc.replace("{0}", privacyContent).replace("{1}", dataCollectContent))
            .apply {
                // Example: desc "See {0} and {1}." with privacy phrase "Privacy" becomes "See
                // Privacy and …", giving start 4 and end 11.
                var start = indexOf(privacyContent, 0)
                var end = start + privacyContent.length
                setSpan(object : ClickableSpan() {
                    // Keeps the default link styling and forces an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }

                    override fun onClick(widget: View) {
                        // Redraws the tapped view, then opens the privacy page with the fragment's
                        // context.
                        widget.invalidate()
                        UrlUtil.openWebPage(Uri.parse(PRIVACY_URL), context)
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // Searches from index 0 again, so this span also lands on the phrase's first
                // occurrence in the combined text.
                start = indexOf(dataCollectContent, 0)
                end = start + dataCollectContent.length
                setSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = true
                    }

                    override fun onClick(widget: View) {
                        widget.invalidate()
                        UrlUtil.openWebPage(Uri.parse(DATA_COLLECT_URL), context)
                    }
                }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.also {
                textView.text = it
                // Without LinkMovementMethod the TextView does not pass taps to the
                // ClickableSpans.
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
    }

    /**
     * Reads all three fields, including the optional one even if it is empty, and shows the dialog
     * before the request starts. The result is observed with this fragment as lifecycle owner.
     */
    fun onSubmitClick() {
        val failedStep = mFailedStepEditView.text.toString()
        val errorMessage = mErrorMessageEditView.text.toString()
        val otherInfo = mOtherInfoEditView.text.toString()
        showDialog()
        mViewModel.createTicket(mId, failedStep, errorMessage, otherInfo, true).observe(this) {
            // Null values are ignored, so the dialog stays up until a non-null result arrives.
            if (it != null) {
                dismissDialog()
                if (it.success) {
                    context?.toast(getResString(R.string.mobile_common__create_ticket_success), Toast.LENGTH_SHORT)
                    activity?.goBack()
                } else {
                    EventBus.getDefault()
                        .post(
                            ApiFailEvent(
                                it.getExceptionOr(ApiCodeException(it.code)),
                                "ISSUE_CREATE_TICKET"
                            )
                        )
                    mViewModel.resetLiveData()
                }
            }
        }
    }

    private fun updateSubmitButton() {
        // Enabled only when the checkbox is checked and both required fields are non-empty.
        // isNullOrEmpty does not trim, so a field holding just " " still counts as filled.
        mBtnSubmit.isEnabled = mTosCheckbox.isChecked && !mFailedStepEditView.text.isNullOrEmpty() &&
                !mErrorMessageEditView.text.isNullOrEmpty()
    }

    private fun dismissDialog() {
        mLoadingDialog?.run {
            // The isShowing check makes repeated dismiss calls harmless when the dialog is already
            // hidden.
            if (isShowing) {
                dismiss()
            }
        }
    }

    private fun showDialog() {
        mLoadingDialog?.run {
            // The isShowing check keeps a second submit from calling show on an already visible
            // dialog.
            if (!isShowing) {
                show()
            }
        }
    }

    // Appends a red " *" to the hint to mark the field as required.
    fun TextInputLayout.markRequiredInRed() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(hint)
        val mColorRed = context.getColor(R.color.red)
        val span = ForegroundColorSpan(mColorRed)
        // start is taken before " *" is appended, so the red span covers only the marker. For
        // example, a 13-character hint gives a span from 13 to 15.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(" *")
        spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Sets an immutable SpannedString copy of the built text as the hint.
        hint = SpannedString(spannableStringBuilder)
    }

    // Appends a red " *" to the label to mark the checkbox as required.
    fun CheckBox.markRequiredInRed() {
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(text)
        val mColorRed = context.getColor(R.color.red)
        val span = ForegroundColorSpan(mColorRed)
        // Same as the hint version: with a 5-character label, the span runs from 5 to 7.
        val start = spannableStringBuilder.length
        spannableStringBuilder.append(" *")
        spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = SpannedString(spannableStringBuilder)
    }

    /**
     * Carries the ticket id into the arguments bundle; mId reads it back by casting the
     * serializable value under "arguments".
     */
    private class Argument : FragmentArguments {
        var id: String = ""
    }
}
