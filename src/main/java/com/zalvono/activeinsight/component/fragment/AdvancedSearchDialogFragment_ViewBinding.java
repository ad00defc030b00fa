/*
 * Binds the search dialog's views: it finds the toolbar, the keyword field and three layout/value
 * pairs in the inflated view tree, writes them into the fragment's fields, and sends reset-button
 * taps to onResetClick. The constructor does all of this wiring in one pass, and unbind undoes it
 * once; a second unbind call throws.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class AdvancedSearchDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. Its null value is what marks the bindings
   * as already cleared.
   */
  private AdvancedSearchDialogFragment target;

  /**
   * Kept only so that unbind can remove the reset listener. That listener holds its own reference
   * to the fragment.
   */
  private View mResetClickView;

  public AdvancedSearchDialogFragment_ViewBinding(final AdvancedSearchDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if source
    // lacks the id or the view has a different class. A layout missing any of these ids therefore
    // fails here rather than later with a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mKeyword = Utils.findRequiredViewAsType(source, R.id.txt_keyword, "field 'mKeyword'", EditText.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'mStatusLayout'", ConstraintLayout.class);
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.txt_status_value, "field 'mStatusText'", TextView.class);
    target.mModelLayout = Utils.findRequiredViewAsType(source, R.id.layout_model, "field 'mModelLayout'", ConstraintLayout.class);
    target.mModelText = Utils.findRequiredViewAsType(source, R.id.txt_model_value, "field 'mModelText'", TextView.class);
    target.mProfileLayout = Utils.findRequiredViewAsType(source, R.id.layout_profile, "field 'mProfileLayout'", ConstraintLayout.class);
    target.mProfileText = Utils.findRequiredViewAsType(source, R.id.txt_profile_value, "field 'mProfileText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onResetClick'");
    mResetClickView = view;
    // ButterKnife's DebouncingOnClickListener passes one click to doClick and ignores further
    // clicks until it re-enables itself on a later main-thread message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedSearchDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mKeyword = null;
    target.mStatusLayout = null;
    target.mStatusText = null;
    target.mModelLayout = null;
    target.mModelText = null;
    target.mProfileLayout = null;
    target.mProfileText = null;

    // The anonymous listener captured the constructor's target parameter, not this.target.
    // Clearing this.target alone would leave the fragment reachable from the button.
    mResetClickView.setOnClickListener(null);
    mResetClickView = null;
  }
}
