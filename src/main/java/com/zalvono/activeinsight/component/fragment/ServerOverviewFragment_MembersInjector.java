/*
 * Injects a ServerOverviewFragment with the android injector it inherits from DaggerFragment and
 * with its own ServerOverviewViewModel.Factory. injectMembers reads both providers once per call
 * and sets the inherited field before the fragment's own one.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ServerOverviewFragment_MembersInjector implements MembersInjector<ServerOverviewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Resolved only during injectMembers, so constructing this injector never builds a view-model
   * factory.
   */
  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  public ServerOverviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ServerOverviewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    return new ServerOverviewFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServerOverviewFragment instance) {
    // Uses DaggerFragment's injector, not the dialog variant, because this fragment extends
    // DaggerFragment.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Public and static, so the factory can be set without an injector instance. It writes the field
   * directly, which needs mViewModelFactory to be visible from this package. A null is stored as
   * given.
   */
  public static void injectMViewModelFactory(ServerOverviewFragment instance,
      ServerOverviewViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
