/*
 * Sets a ServerSearchFragment's injected fields from four providers each time injectMembers runs.
 * The Android injector goes through the DaggerFragment injector. The session manager and profile
 * helper go through BaseSearchFragment_MembersInjector, so they belong to that base class. The
 * ServerSearchViewModel factory is written by this class's own static method.
 * IssueSearchFragment_MembersInjector fills its fragment the same way.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.base.component.BaseSearchFragment_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.ServerSearchViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.ProfileHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ServerSearchFragment_MembersInjector implements MembersInjector<ServerSearchFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ProfileHelper> mProfileHelperProvider;

  private final Provider<ServerSearchViewModel.Factory> mViewModelFactoryProvider;

  public ServerSearchFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider,
      Provider<ServerSearchViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mProfileHelperProvider = mProfileHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ServerSearchFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ProfileHelper> mProfileHelperProvider,
      Provider<ServerSearchViewModel.Factory> mViewModelFactoryProvider) {
    return new ServerSearchFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mProfileHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServerSearchFragment instance) {
    // The plain DaggerFragment injector is used here, matching the fragment's base type, rather
    // than the dialog-fragment variant.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Both base-class values are fetched with a fresh get, and all of them are set before the
    // fragment's own factory.
    BaseSearchFragment_MembersInjector.injectMSessionManager(instance, mSessionManagerProvider.get());
    BaseSearchFragment_MembersInjector.injectMProfileHelper(instance, mProfileHelperProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(ServerSearchFragment instance, ServerSearchViewModel.Factory mViewModelFactory) {
    // This is a direct field write, so mViewModelFactory cannot be private in
    // ServerSearchFragment.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
