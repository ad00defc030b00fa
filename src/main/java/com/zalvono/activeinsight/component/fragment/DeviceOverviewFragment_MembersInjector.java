/*
 * Injects a DeviceOverviewFragment with the dispatching Android injector for its
 * DaggerDialogFragment base and a ServerOverviewViewModel.Factory, both taken from providers
 * passed in at creation. Nothing is read from the providers until injectMembers runs, and it sets
 * the base field before the factory.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class DeviceOverviewFragment_MembersInjector implements MembersInjector<DeviceOverviewFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The device storage and empty-maintenance injectors supply this same factory type; whether the
   * fragments share one factory depends on the providers they are given.
   */
  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  public DeviceOverviewFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DeviceOverviewFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    return new DeviceOverviewFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceOverviewFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Public and static, so it can be called on its own to set just this field; a null factory is
   * stored without complaint.
   */
  public static void injectMViewModelFactory(DeviceOverviewFragment instance,
      ServerOverviewViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
