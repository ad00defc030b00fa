/*
 * Sets an IssueSearchFragment's injected fields from four providers each time injectMembers runs.
 * The Android injector is written through the DaggerFragment injector. The session manager and
 * profile helper are written through BaseSearchFragment_MembersInjector, which shows that those
 * fields belong to that base class. Only the view-model factory is written by this class's own
 * static method. ServerSearchFragment_MembersInjector fills its fragment in the same way.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.base.component.BaseSearchFragment_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.IssueSearchViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.ProfileHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class IssueSearchFragment_MembersInjector implements MembersInjector<IssueSearchFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ProfileHelper> mProfileHelperProvider;

  private final Provider<IssueSearchViewModel.Factory> mViewModelFactoryProvider;

  public IssueSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider,
      Provider<IssueSearchViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mProfileHelperProvider = mProfileHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IssueSearchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider,
      Provider<IssueSearchViewModel.Factory> mViewModelFactoryProvider) {
    return new IssueSearchFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mProfileHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueSearchFragment instance) {
    // This uses the plain DaggerFragment injector, not the dialog-fragment one that the other
    // fragment injectors use.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Calls get on both base-class providers anew for each injection, in the same order as the
    // constructor's parameters.
    BaseSearchFragment_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseSearchFragment_MembersInjector.injectMProfileHelper(instance, mProfileHelperProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(IssueSearchFragment instance, IssueSearchViewModel.Factory mViewModelFactory) {
    // This is a direct field write, so mViewModelFactory must be visible to this package in
    // IssueSearchFragment.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
