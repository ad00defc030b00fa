/*
 * Binds the support-ticket form: it finds three text inputs, two input layouts, a note TextView
 * and a terms checkbox, and stores them in the fragment's fields. The cancel and submit buttons
 * are each found once and used twice: stored as Button fields and given debounced listeners that
 * call onCancelClick and onSubmitClick. unbind nulls all nine fields, then detaches both
 * listeners, and throws if called again.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvono.activeinsight.R;

public final class IssueSupportTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind depends on it.
   */
  private IssueSupportTicketFragment target;

  /**
   * The cancel and submit views are kept separately from the fragment's Button fields. This lets
   * unbind detach the listeners after it has already nulled those fields.
   */
  private View mCancelClickView;

  private View mSubmitClickView;

  public IssueSupportTicketFragment_ViewBinding(final IssueSupportTicketFragment target,
      View source) {
    this.target = target;

    View view;
    // If any id is missing or has the wrong class, findRequiredViewAsType throws
    // IllegalStateException naming the field. Lookups before the failure stay assigned.
    target.mFailedStepEditView = Utils.findRequiredViewAsType(source, R.id.failed_step, "field 'mFailedStepEditView'", TextInputEditText.class);
    target.mErrorMessageEditView = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageEditView'", TextInputEditText.class);
    target.mOtherInfoEditView = Utils.findRequiredViewAsType(source, R.id.other_information, "field 'mOtherInfoEditView'", TextInputEditText.class);
    target.mFailedStepLayout = Utils.findRequiredViewAsType(source, R.id.failed_step_layout, "field 'mFailedStepLayout'", TextInputLayout.class);
    target.mErrorMessageLayout = Utils.findRequiredViewAsType(source, R.id.error_message_layout, "field 'mErrorMessageLayout'", TextInputLayout.class);
    target.mCreateTicketNoteTextView = Utils.findRequiredViewAsType(source, R.id.create_ticket_note_textview, "field 'mCreateTicketNoteTextView'", TextView.class);
    target.mTosCheckbox = Utils.findRequiredViewAsType(source, R.id.tos_checkbox, "field 'mTosCheckbox'", CheckBox.class);
    // One lookup serves both the field and the listener. The quoted text names both, so the error
    // message covers either use.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onCancelClick'");
    // castView checks that the found view is a Button and throws an IllegalStateException naming
    // the field if it is not. The listener below is attached to the same view object.
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    mCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // The same view variable is reused, so mCancelClickView must be saved before this
    // reassignment.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmitClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    mSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    IssueSupportTicketFragment target = this.target;
    // A second unbind throws here, because this.target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFailedStepEditView = null;
    target.mErrorMessageEditView = null;
    target.mOtherInfoEditView = null;
    target.mFailedStepLayout = null;
    target.mErrorMessageLayout = null;
    target.mCreateTicketNoteTextView = null;
    target.mTosCheckbox = null;
    target.mBtnCancel = null;
    target.mBtnSubmit = null;

    // Each listener captured the final target parameter. Detaching them stops the buttons from
    // keeping the fragment reachable after unbind.
    mCancelClickView.setOnClickListener(null);
    mCancelClickView = null;
    mSubmitClickView.setOnClickListener(null);
    mSubmitClickView = null;
  }
}
