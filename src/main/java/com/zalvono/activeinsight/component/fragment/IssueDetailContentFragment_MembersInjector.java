/*
 * Injects an IssueDetailContentFragment with the dispatching Android injector for its
 * DaggerDialogFragment base, a SessionManager and an IssueDetailViewModel.Factory. The providers
 * given to create or the constructor are held unread until injectMembers runs. That method calls
 * get on each, base field first, and passes the results to the static setters.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class IssueDetailContentFragment_MembersInjector implements MembersInjector<IssueDetailContentFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  /**
   * The IssueDetailFragment injector receives the same factory type; whether both fragments get
   * one shared factory depends on their providers.
   */
  private final Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider;

  public IssueDetailContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IssueDetailContentFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider) {
    return new IssueDetailContentFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueDetailContentFragment instance) {
    // The order is base injector, session manager, then view-model factory; a provider that throws
    // leaves the later fields unset.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMSessionManager(IssueDetailContentFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  /**
   * This is a direct field write, so mViewModelFactory must be reachable from this package;
   * nothing here rejects a null factory.
   */
  public static void injectMViewModelFactory(IssueDetailContentFragment instance,
      IssueDetailViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
