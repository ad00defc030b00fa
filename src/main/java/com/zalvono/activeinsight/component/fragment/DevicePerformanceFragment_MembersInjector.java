/*
 * Supplies a DevicePerformanceFragment with six dependencies: the dispatching Android injector for
 * its DaggerDialogFragment base, plus SessionManager, DeviceHelper, StringHelper,
 * CustomEventHelper and a PerformancePageViewModel.Factory. create and the constructor only store
 * the providers. injectMembers later calls get on each provider and hands the result to a static
 * per-field setter. Values are written in a fixed order, base first, so a provider that throws
 * leaves every field after it unset.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.PerformancePageViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.CustomEventHelper;
import com.zalvono.activeinsight.util.DeviceHelper;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class DevicePerformanceFragment_MembersInjector implements MembersInjector<DevicePerformanceFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<DeviceHelper> mDeviceHelperProvider;

  private final Provider<StringHelper> mStringHelperProvider;

  private final Provider<CustomEventHelper> mCustomEventHelperProvider;

  /**
   * Unlike the storage, overview and empty-maintenance injectors, this one supplies a
   * PerformancePageViewModel.Factory rather than a ServerOverviewViewModel.Factory.
   */
  private final Provider<PerformancePageViewModel.Factory> mViewModelFactoryProvider;

  /**
   * Each parameter has a distinct Provider type, so passing them out of order does not compile;
   * none is checked for null here.
   */
  public DevicePerformanceFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<CustomEventHelper> mCustomEventHelperProvider,
      Provider<PerformancePageViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mDeviceHelperProvider = mDeviceHelperProvider;
    this.mStringHelperProvider = mStringHelperProvider;
    this.mCustomEventHelperProvider = mCustomEventHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<DevicePerformanceFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<CustomEventHelper> mCustomEventHelperProvider,
      Provider<PerformancePageViewModel.Factory> mViewModelFactoryProvider) {
    return new DevicePerformanceFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mDeviceHelperProvider, mStringHelperProvider, mCustomEventHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DevicePerformanceFragment instance) {
    // There are six get calls per injection, one per provider. If a provider hands out the same
    // object each time, repeated injections share it; otherwise each fragment gets its own.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMDeviceHelper(instance, mDeviceHelperProvider.get());
    injectMStringHelper(instance, mStringHelperProvider.get());
    injectMCustomEventHelper(instance, mCustomEventHelperProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Each static setter below is a plain field assignment with no validation: a null instance
   * throws NullPointerException, and a null value is stored.
   */
  public static void injectMSessionManager(DevicePerformanceFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMDeviceHelper(DevicePerformanceFragment instance,
      DeviceHelper mDeviceHelper) {
    instance.mDeviceHelper = mDeviceHelper;
  }

  public static void injectMStringHelper(DevicePerformanceFragment instance,
      StringHelper mStringHelper) {
    instance.mStringHelper = mStringHelper;
  }

  public static void injectMCustomEventHelper(DevicePerformanceFragment instance,
      CustomEventHelper mCustomEventHelper) {
    instance.mCustomEventHelper = mCustomEventHelper;
  }

  /**
   * The view-model factory is assigned last, so fragment code that needs it must run after
   * injectMembers returns.
   */
  public static void injectMViewModelFactory(DevicePerformanceFragment instance,
      PerformancePageViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
