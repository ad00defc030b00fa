/*
 * Sets the two injected fields of an IssueSingleListFragment, the Android injector and an
 * IssueListViewModel factory. Both come from providers stored at construction, and injectMembers
 * calls get on each one every time it runs. The Android injector is written first through the
 * dialog-fragment injector.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.IssueListViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class IssueSingleListFragment_MembersInjector implements MembersInjector<IssueSingleListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<IssueListViewModel.Factory> mViewModelFactoryProvider;

  public IssueSingleListFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<IssueSingleListFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<IssueListViewModel.Factory> mViewModelFactoryProvider) {
    return new IssueSingleListFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueSingleListFragment instance) {
    // The dialog-fragment variant is used here, so the Android injector field is written into the
    // DaggerDialogFragment part of the instance.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * This direct field write needs mViewModelFactory to be at least package-visible.
   */
  public static void injectMViewModelFactory(IssueSingleListFragment instance, IssueListViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
