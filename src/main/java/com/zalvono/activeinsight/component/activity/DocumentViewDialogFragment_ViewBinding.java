/*
 * Binds four views from a DocumentViewDialogFragment's layout to the fragment's fields, and clears
 * them again. The constructor looks up each id under the given root view and casts it to the
 * field's type. unbind nulls the same four fields. It may succeed only once per binding.
 */
package com.zalvono.activeinsight.component.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class DocumentViewDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Nulling it there both releases the fragment and marks this binding as
   * spent.
   */
  private DocumentViewDialogFragment target;

  @UiThread
  public DocumentViewDialogFragment_ViewBinding(DocumentViewDialogFragment target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view has another type. The quoted field name
    // goes into the error message, so a missing toolbar fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DocumentViewDialogFragment target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding keeps no path to the fragment after this call.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
