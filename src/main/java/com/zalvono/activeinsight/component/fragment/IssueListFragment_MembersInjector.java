/*
 * Injects an IssueListFragment with the same three dependencies, in the same order, as the
 * IssueListContentFragment injector: the dispatching Android injector for its DaggerDialogFragment
 * base, an IssueListViewModel.Factory, then a SessionManager. Providers are stored at
 * construction, and each is asked for a value once per injectMembers call.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class IssueListFragment_MembersInjector implements MembersInjector<IssueListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Whether this fragment and the list content fragment share one factory or session manager
   * depends only on what these providers return.
   */
  private final Provider<IssueListViewModel.Factory> mViewModelFactoryProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public IssueListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  /**
   * Each call builds a new injector around the given providers; nothing is cached.
   */
  public static MembersInjector<IssueListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new IssueListFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(IssueListFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMViewModelFactory(IssueListFragment instance,
      IssueListViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * Direct field assignment: mSessionManager must be visible to this package, and a null value is
   * stored as given.
   */
  public static void injectMSessionManager(IssueListFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
