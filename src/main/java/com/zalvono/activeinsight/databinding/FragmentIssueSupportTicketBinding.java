/*
 * Binds the support-ticket form layout, with cancel and submit buttons, a note, text inputs with
 * their wrapping layouts, a terms checkbox, and an included toolbar, to typed fields. Both inflate
 * overloads inflate the form layout and pass its root to bind. bind searches for each required id
 * in turn and returns the populated object only if all ten are present. Otherwise it stops at the
 * first missing id and throws a NullPointerException with that id's resource name. The toolbar is
 * kept as a nested ToolbarLayoutBinding rather than a view.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalvono.activeinsight.R;

/**
 * The root type is ConstraintLayout because bind casts to it; a layout with a different root type
 * would fail there.
 */
public final class FragmentIssueSupportTicketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView createTicketNoteTextview;

  @NonNull
  public final TextInputEditText errorMessage;

  @NonNull
  public final TextInputLayout errorMessageLayout;

  @NonNull
  public final TextInputEditText failedStep;

  @NonNull
  public final TextInputLayout failedStepLayout;

  @NonNull
  public final TextInputEditText otherInformation;

  /**
   * Unlike the other fields, this is a binding for the included toolbar layout; the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final CheckBox tosCheckbox;

  private FragmentIssueSupportTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull TextView createTicketNoteTextview, @NonNull TextInputEditText errorMessage,
      @NonNull TextInputLayout errorMessageLayout, @NonNull TextInputEditText failedStep,
      @NonNull TextInputLayout failedStepLayout, @NonNull TextInputEditText otherInformation,
      @NonNull ToolbarLayoutBinding toolbar, @NonNull CheckBox tosCheckbox) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.createTicketNoteTextview = createTicketNoteTextview;
    this.errorMessage = errorMessage;
    this.errorMessageLayout = errorMessageLayout;
    this.failedStep = failedStep;
    this.failedStepLayout = failedStepLayout;
    this.otherInformation = otherInformation;
    this.toolbar = toolbar;
    this.tosCheckbox = tosCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIssueSupportTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller is responsible for placing the
    // returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueSupportTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater size the root from the parent's
    // layout params without adding it; addView below does the adding.
    View root = inflater.inflate(R.layout.fragment_issue_support_ticket, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachment is requested while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueSupportTicketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id left at
    // the failing value; the pairs of edit text and text layout are checked as separate ids.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.create_ticket_note_textview;
      TextView createTicketNoteTextview = ViewBindings.findChildViewById(rootView, id);
      if (createTicketNoteTextview == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextInputEditText errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.error_message_layout;
      TextInputLayout errorMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageLayout == null) {
        break missingId;
      }

      id = R.id.failed_step;
      TextInputEditText failedStep = ViewBindings.findChildViewById(rootView, id);
      if (failedStep == null) {
        break missingId;
      }

      id = R.id.failed_step_layout;
      TextInputLayout failedStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedStepLayout == null) {
        break missingId;
      }

      id = R.id.other_information;
      TextInputEditText otherInformation = ViewBindings.findChildViewById(rootView, id);
      if (otherInformation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Delegates the toolbar's own child lookups to ToolbarLayoutBinding.bind once the included
      // view is known to exist.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      id = R.id.tos_checkbox;
      CheckBox tosCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tosCheckbox == null) {
        break missingId;
      }

      // Runs only after all ten lookups have passed, so the constructor never receives null; the
      // order matches its parameter list.
      return new FragmentIssueSupportTicketBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmit, createTicketNoteTextview, errorMessage, errorMessageLayout, failedStep,
          failedStepLayout, otherInformation, binding_toolbar, tosCheckbox);
    }
    // For example, if the checkbox is missing, id equals R.id.tos_checkbox and the message ends
    // with "<package>:id/tos_checkbox".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
