/*
 * Sets a ManagementFragment's Android injector, ManagementViewModel factory, session manager and
 * GeneralPrefs, taking each from a provider kept since construction. injectMembers writes the
 * injector through the dialog-fragment injector. It then writes the three fields the fragment
 * declares, in the same order the constructor receives their providers. Each injection calls get
 * on all four providers again.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ManagementViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.GeneralPrefs;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ManagementFragment_MembersInjector implements MembersInjector<ManagementFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ManagementViewModel.Factory> mViewModelFactoryProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  public ManagementFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ManagementViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    // The constructor's parameter order here puts the factory before the session manager, which
    // differs from some sibling injectors. Callers of create must follow this class's own order.
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
  }

  public static MembersInjector<ManagementFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ManagementViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    return new ManagementFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider, mSessionManagerProvider, mGeneralPrefsProvider);
  }

  @Override
  public void injectMembers(ManagementFragment instance) {
    // No shown step reads a field set earlier, so the order only decides which provider's get is
    // called first.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMGeneralPrefs(instance, mGeneralPrefsProvider.get());
  }

  public static void injectMViewModelFactory(ManagementFragment instance, ManagementViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectMSessionManager(ManagementFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * This is a direct field write, so mGeneralPrefs must be visible to this package.
   */
  public static void injectMGeneralPrefs(ManagementFragment instance, GeneralPrefs mGeneralPrefs) {
    instance.mGeneralPrefs = mGeneralPrefs;
  }
}
