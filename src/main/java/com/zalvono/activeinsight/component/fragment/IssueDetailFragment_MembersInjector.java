/*
 * Fills an IssueDetailFragment with two dependencies by calling get on the stored providers each
 * time injectMembers runs: the dispatching Android injector for its DaggerDialogFragment base, and
 * an IssueDetailViewModel.Factory.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.IssueDetailViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class IssueDetailFragment_MembersInjector implements MembersInjector<IssueDetailFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Unlike the content-fragment injector, this one keeps no SessionManager provider, so besides
   * the base injector this fragment receives only the factory.
   */
  private final Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider;

  /**
   * Providers are stored without null checks.
   */
  public IssueDetailFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IssueDetailFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueDetailViewModel.Factory> mViewModelFactoryProvider) {
    return new IssueDetailFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueDetailFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Assigns the value as given, null included; calling it on a null instance throws
   * NullPointerException.
   */
  public static void injectMViewModelFactory(IssueDetailFragment instance,
      IssueDetailViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
