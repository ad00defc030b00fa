/*
 * Sets the injected fields of an AdvancedSearchDialogFragment from three providers. Each
 * injectMembers call runs get on every provider again. It writes the dispatching Android injector
 * through the dagger.android helper first, then the session manager and then the profile helper.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.ProfileHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class AdvancedSearchDialogFragment_MembersInjector implements MembersInjector<AdvancedSearchDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ProfileHelper> mProfileHelperProvider;

  /**
   * Providers are stored without null checks, so a null one fails with a NullPointerException only
   * when injectMembers calls get on it.
   */
  public AdvancedSearchDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mProfileHelperProvider = mProfileHelperProvider;
  }

  public static MembersInjector<AdvancedSearchDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider) {
    return new AdvancedSearchDialogFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mProfileHelperProvider);
  }

  @Override
  public void injectMembers(AdvancedSearchDialogFragment instance) {
    // The DaggerDialogFragment base field is set first, then this fragment's own fields in the
    // order they are declared here.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMProfileHelper(instance, mProfileHelperProvider.get());
  }

  /**
   * Assigns the field directly, so mSessionManager must be visible to this package rather than
   * private; a null value is stored as given.
   */
  public static void injectMSessionManager(AdvancedSearchDialogFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMProfileHelper(AdvancedSearchDialogFragment instance,
      ProfileHelper mProfileHelper) {
    instance.mProfileHelper = mProfileHelper;
  }
}
