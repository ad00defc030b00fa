/*
 * Wires the management screen: it stores twelve views in the fragment's fields and attaches
 * debounced click listeners to eight views. The fields cover text, layouts and a scroll view. The
 * listeners route to the fragment's app-log, EULA, FAQ, contact-support, privacy, account and
 * analytics handlers, and two of the views share one account handler. Each listener view is also
 * kept in a field of this binding, so unbind can null the fragment's fields, then detach and drop
 * all eight listeners. unbind runs only once; a second call throws.
 */
package com.zalvono.activeinsight.component.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvono.activeinsight.R;

public final class ManagementFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already released, so a
   * second unbind call throws.
   */
  private ManagementFragment target;

  /**
   * Eight click-view fields follow. Each one holds the only reference this binding keeps to that
   * listener's view, so unbind can detach it. Four of these views (FAQ, contact support, switch
   * account and account section) are never stored on the fragment.
   */
  private View mAppLogSectionClickView;

  private View mEulaClickView;

  private View mFaqClickView;

  private View mContactSupportClickView;

  private View mPrivacyClickView;

  private View mSwitchAccountClickView;

  private View mAccountSectionClickView;

  private View mAnalyticsLayoutClickView;

  /**
   * source must contain every id below with the stated class. The first missing or mismatched view
   * throws IllegalStateException and stops binding partway.
   */
  public ManagementFragment_ViewBinding(final ManagementFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCopyRight = Utils.findRequiredViewAsType(source, R.id.text_copyright, "field 'mCopyRight'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_circle, "field 'mAvatar'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.account_title, "field 'mName'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.account_email, "field 'mEmail'", TextView.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'mAppVersion'", TextView.class);
    target.mAnalyticsStatus = Utils.findRequiredViewAsType(source, R.id.analytics_status, "field 'mAnalyticsStatus'", TextView.class);
    target.mAnalyticsSection = Utils.findRequiredViewAsType(source, R.id.analytics_container, "field 'mAnalyticsSection'", LinearLayout.class);
    // Looked up without a class, so mVersionLayout is a plain View. mAppLogSection below is also a
    // plain View.
    target.mVersionLayout = Utils.findRequiredView(source, R.id.version_layout, "field 'mVersionLayout'");
    // This view is both a fragment field and a click target. The quoted text names both so that
    // the error for a missing id covers either use.
    view = Utils.findRequiredView(source, R.id.applog_section, "field 'mAppLogSection' and method 'onAppLogClick'");
    target.mAppLogSection = view;
    mAppLogSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppLogClick();
      }
    });
    // This plain field lookup sits between two listener bindings. It does not use the view
    // variable, so it leaves that reuse unaffected.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.eula_cn, "field 'mEulaView' and method 'onShowEulaClick'");
    // castView requires eula_cn to be a TextView. It throws, naming mEulaView, if the layout uses
    // another class.
    target.mEulaView = Utils.castView(view, R.id.eula_cn, "field 'mEulaView'", TextView.class);
    mEulaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowEulaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'onFaqClick'");
    mFaqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_support, "method 'onContactSupportClick'");
    mContactSupportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onShowPrivacyClick'");
    mPrivacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowPrivacyClick();
      }
    });
    // The quoted text names the handler only for the error message; doClick calls the method
    // directly, so renaming the method means changing both.
    view = Utils.findRequiredView(source, R.id.switch_account, "method 'onSwitchAccountClick$app_globalOfficialRelease'");
    mSwitchAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchAccountClick$app_globalOfficialRelease();
      }
    });
    // switch_account and account_section both call onSwitchAccountClick$app_globalOfficialRelease.
    // Each needs its own listener because each is a separate view.
    view = Utils.findRequiredView(source, R.id.account_section, "method 'onSwitchAccountClick$app_globalOfficialRelease'");
    mAccountSectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSwitchAccountClick$app_globalOfficialRelease();
      }
    });
    // Whole-row taps on analytics_layout go to the analytics handler. analytics_container
    // (mAnalyticsSection) and analytics_status have no listener here.
    view = Utils.findRequiredView(source, R.id.analytics_layout, "method 'onAnalyticClick$app_globalOfficialRelease'");
    mAnalyticsLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnalyticClick$app_globalOfficialRelease();
      }
    });
  }

  @Override
  public void unbind() {
    ManagementFragment target = this.target;
    // this.target is nulled right after the check, so any later call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These twelve lines null every fragment field assigned in the constructor, including the two
    // set from click views. This keeps the fragment from holding views after unbind.
    target.mToolbar = null;
    target.mCopyRight = null;
    target.mAvatar = null;
    target.mName = null;
    target.mEmail = null;
    target.mAppVersion = null;
    target.mAnalyticsStatus = null;
    target.mAnalyticsSection = null;
    target.mVersionLayout = null;
    target.mAppLogSection = null;
    target.mScrollView = null;
    target.mEulaView = null;

    // Each listener captured the final target parameter. All eight must be cleared, or the
    // remaining view would keep the fragment reachable through its listener.
    mAppLogSectionClickView.setOnClickListener(null);
    mAppLogSectionClickView = null;
    mEulaClickView.setOnClickListener(null);
    mEulaClickView = null;
    mFaqClickView.setOnClickListener(null);
    mFaqClickView = null;
    mContactSupportClickView.setOnClickListener(null);
    mContactSupportClickView = null;
    mPrivacyClickView.setOnClickListener(null);
    mPrivacyClickView = null;
    mSwitchAccountClickView.setOnClickListener(null);
    mSwitchAccountClickView = null;
    mAccountSectionClickView.setOnClickListener(null);
    mAccountSectionClickView = null;
    mAnalyticsLayoutClickView.setOnClickListener(null);
    mAnalyticsLayoutClickView = null;
  }
}
