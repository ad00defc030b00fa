/*
 * Gives typed access to the eighteen views of fragment_management under a LinearLayout root. These
 * include text views for account details, links and version, several section layouts, a ScrollView
 * and an included toolbar. inflate builds the tree, attaches it only when the caller asks and
 * passes it to bind. bind looks up the ids in alphabetical order. The first one missing raises
 * NullPointerException naming it, so a fully built binding always holds every view. The toolbar is
 * wrapped in its own ToolbarLayoutBinding, and views inside it are reached through that object.
 */
package com.zalvono.activeinsight.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalvono.activeinsight.R;

/**
 * Binding for fragment_management.
 */
public final class FragmentManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final LinearLayout accountSection;

  @NonNull
  public final TextView accountTitle;

  @NonNull
  public final LinearLayout analyticsContainer;

  @NonNull
  public final LinearLayout analyticsLayout;

  @NonNull
  public final TextView analyticsStatus;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView applogSection;

  /**
   * avatarCircle is bound as a TextView, so only TextView and View APIs are available on it
   * without a cast.
   */
  @NonNull
  public final TextView avatarCircle;

  @NonNull
  public final TextView contactSupport;

  @NonNull
  public final TextView eulaCn;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView privacy;

  /**
   * The scrollView id is written in camelCase while the others use underscores; the field name
   * follows the id either way.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView switchAccount;

  @NonNull
  public final TextView textCopyright;

  /**
   * This field holds the included layout's binding, not its root view; the root is available from
   * that binding.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbar;

  @NonNull
  public final LinearLayout versionLayout;

  /**
   * Private, so instances come only from bind once all eighteen lookups have passed. The parameter
   * order must match the argument list in bind.
   */
  private FragmentManagementBinding(@NonNull LinearLayout rootView, @NonNull TextView accountEmail,
      @NonNull LinearLayout accountSection, @NonNull TextView accountTitle,
      @NonNull LinearLayout analyticsContainer, @NonNull LinearLayout analyticsLayout,
      @NonNull TextView analyticsStatus, @NonNull TextView appVersion,
      @NonNull TextView applogSection, @NonNull TextView avatarCircle,
      @NonNull TextView contactSupport, @NonNull TextView eulaCn, @NonNull TextView faq,
      @NonNull TextView privacy, @NonNull ScrollView scrollView, @NonNull TextView switchAccount,
      @NonNull TextView textCopyright, @NonNull ToolbarLayoutBinding toolbar,
      @NonNull LinearLayout versionLayout) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountSection = accountSection;
    this.accountTitle = accountTitle;
    this.analyticsContainer = analyticsContainer;
    this.analyticsLayout = analyticsLayout;
    this.analyticsStatus = analyticsStatus;
    this.appVersion = appVersion;
    this.applogSection = applogSection;
    this.avatarCircle = avatarCircle;
    this.contactSupport = contactSupport;
    this.eulaCn = eulaCn;
    this.faq = faq;
    this.privacy = privacy;
    this.scrollView = scrollView;
    this.switchAccount = switchAccount;
    this.textCopyright = textCopyright;
    this.toolbar = toolbar;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and its layout_ attributes are not turned
    // into layout params at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against a non-null parent without attaching gives the root proper layout params
    // while keeping it as the value handed to bind.
    View root = inflater.inflate(R.layout.fragment_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManagementBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, which is also the order of the constructor
      // arguments. A new view must be looked up before the return and passed in its matching
      // position.
      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_section;
      LinearLayout accountSection = ViewBindings.findChildViewById(rootView, id);
      if (accountSection == null) {
        break missingId;
      }

      id = R.id.account_title;
      TextView accountTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountTitle == null) {
        break missingId;
      }

      id = R.id.analytics_container;
      LinearLayout analyticsContainer = ViewBindings.findChildViewById(rootView, id);
      if (analyticsContainer == null) {
        break missingId;
      }

      id = R.id.analytics_layout;
      LinearLayout analyticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (analyticsLayout == null) {
        break missingId;
      }

      id = R.id.analytics_status;
      TextView analyticsStatus = ViewBindings.findChildViewById(rootView, id);
      if (analyticsStatus == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.applog_section;
      TextView applogSection = ViewBindings.findChildViewById(rootView, id);
      if (applogSection == null) {
        break missingId;
      }

      id = R.id.avatar_circle;
      TextView avatarCircle = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircle == null) {
        break missingId;
      }

      id = R.id.contact_support;
      TextView contactSupport = ViewBindings.findChildViewById(rootView, id);
      if (contactSupport == null) {
        break missingId;
      }

      id = R.id.eula_cn;
      TextView eulaCn = ViewBindings.findChildViewById(rootView, id);
      if (eulaCn == null) {
        break missingId;
      }

      id = R.id.faq;
      TextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.privacy;
      TextView privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }

      // Every lookup searches the whole subtree below the root, so views nested inside scrollView
      // or inside the section layouts are found the same way as direct children.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_account;
      TextView switchAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchAccount == null) {
        break missingId;
      }

      id = R.id.text_copyright;
      TextView textCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textCopyright == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar id names the root of an included layout; ToolbarLayoutBinding.bind wraps that
      // view, and the field stores the resulting binding.
      ToolbarLayoutBinding binding_toolbar = ToolbarLayoutBinding.bind(toolbar);

      // version_layout is still checked after the toolbar has been bound. If it is missing, the
      // toolbar binding just created is dropped and the error names version_layout.
      id = R.id.version_layout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentManagementBinding((LinearLayout) rootView, accountEmail, accountSection,
          accountTitle, analyticsContainer, analyticsLayout, analyticsStatus, appVersion,
          applogSection, avatarCircle, contactSupport, eulaCn, faq, privacy, scrollView,
          switchAccount, textCopyright, binding_toolbar, versionLayout);
    }
    // id holds the last id assigned before the break. If only privacy were absent, for instance,
    // the message would name privacy, and none of the views after it would have been looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
