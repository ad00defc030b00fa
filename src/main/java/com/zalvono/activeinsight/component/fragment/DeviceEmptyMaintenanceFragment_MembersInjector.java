/*
 * Gives a DeviceEmptyMaintenanceFragment two dependencies: the dispatching Android injector its
 * DaggerDialogFragment base needs, and a ServerOverviewViewModel.Factory. The providers are kept
 * from construction, and each injectMembers call pulls a value from both, in that order.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class DeviceEmptyMaintenanceFragment_MembersInjector implements MembersInjector<DeviceEmptyMaintenanceFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the factory the fragment holds in mViewModelFactory; get is called once per
   * injectMembers call, not at construction.
   */
  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  public DeviceEmptyMaintenanceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DeviceEmptyMaintenanceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    return new DeviceEmptyMaintenanceFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceEmptyMaintenanceFragment instance) {
    // If this provider or the one below throws, injection stops partway and any later field stays
    // unset.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  public static void injectMViewModelFactory(DeviceEmptyMaintenanceFragment instance,
      ServerOverviewViewModel.Factory mViewModelFactory) {
    // This is a direct field write, so the fragment's mViewModelFactory must not be private for
    // this to compile.
    instance.mViewModelFactory = mViewModelFactory;
  }
}
