/*
 * Sets up an IssueListContentFragment with the dispatching Android injector for its
 * DaggerDialogFragment base, an IssueListViewModel.Factory and a SessionManager. Unlike the
 * issue-detail content injector, the factory comes before the session manager, both in the
 * constructor and in the injection order. Each injectMembers call reads every provider once.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class IssueListContentFragment_MembersInjector implements MembersInjector<IssueListContentFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IssueListViewModel.Factory> mViewModelFactoryProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  /**
   * Arguments are positional: the factory provider is second and the session-manager provider
   * third, the reverse of the issue-detail content injector. Their distinct generic types keep a
   * swap from compiling.
   */
  public IssueListContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<IssueListContentFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new IssueListContentFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(IssueListContentFragment instance) {
    // A provider that throws stops the sequence, so because the factory comes first, a failing
    // session-manager provider still leaves mViewModelFactory set.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMViewModelFactory(IssueListContentFragment instance,
      IssueListViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Neither argument is checked for null.
   */
  public static void injectMSessionManager(IssueListContentFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
