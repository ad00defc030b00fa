/*
 * Injects a ServerStorageFragment with four values. The first is the android injector it inherits
 * from DaggerFragment. The other three are its own DeviceHelper, StringHelper and
 * ServerOverviewViewModel.Factory fields. injectMembers calls each provider once and sets the
 * fields in a fixed order: android injector, device helper, string helper, factory. The factory
 * type is the same one ServerOverviewFragment receives.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;
import com.zalvono.activeinsight.util.DeviceHelper;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ServerStorageFragment_MembersInjector implements MembersInjector<ServerStorageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<DeviceHelper> mDeviceHelperProvider;

  private final Provider<StringHelper> mStringHelperProvider;

  /**
   * Provides the same factory type as the overview fragment's injector. Whether both fragments get
   * one shared instance depends on the binding's scope.
   */
  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  /**
   * Parameter order is android injector, device helper, string helper, factory. create passes its
   * arguments straight through in that order.
   */
  public ServerStorageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mDeviceHelperProvider = mDeviceHelperProvider;
    this.mStringHelperProvider = mStringHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<ServerStorageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    // Each argument is forwarded unchanged. The two helpers are distinct types, so a mix-up is
    // caught by the compiler.
    return new ServerStorageFragment_MembersInjector(androidInjectorProvider, mDeviceHelperProvider, mStringHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ServerStorageFragment instance) {
    // The inherited field is set first, then the fragment's own fields in declaration order.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMDeviceHelper(instance, mDeviceHelperProvider.get());
    injectMStringHelper(instance, mStringHelperProvider.get());
    // The factory is set last, after both helpers are already in place on the fragment.
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Public static setters like this one let each field be set on its own, without the other three.
   * Each writes directly and stores a null unchanged.
   */
  public static void injectMDeviceHelper(ServerStorageFragment instance, DeviceHelper mDeviceHelper) {
    instance.mDeviceHelper = mDeviceHelper;
  }

  public static void injectMStringHelper(ServerStorageFragment instance, StringHelper mStringHelper) {
    instance.mStringHelper = mStringHelper;
  }

  public static void injectMViewModelFactory(ServerStorageFragment instance,
      ServerOverviewViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
