/*
 * Sets a ServiceInfoFragment's Android injector and four fields of its own: a
 * ServerOverviewViewModel factory, DeviceHelper, StringHelper and session manager. Each comes from
 * a provider stored at construction. injectMembers writes the injector through the dialog-fragment
 * injector first, then the four fields in the same order the constructor receives their providers.
 * get is called on every provider for each injection. Each public static method writes one field,
 * so other code can set a single field without the others.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.component.viewmodel.ServerOverviewViewModel;
import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.DeviceHelper;
import com.zalvono.activeinsight.util.StringHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class ServiceInfoFragment_MembersInjector implements MembersInjector<ServiceInfoFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  private final Provider<DeviceHelper> mDeviceHelperProvider;

  private final Provider<StringHelper> mStringHelperProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  /**
   * Parameter order is part of the contract; create forwards its arguments to this constructor in
   * exactly this order.
   */
  public ServiceInfoFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider,
      Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.mDeviceHelperProvider = mDeviceHelperProvider;
    this.mStringHelperProvider = mStringHelperProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  public static MembersInjector<ServiceInfoFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider,
      Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new ServiceInfoFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider, mDeviceHelperProvider, mStringHelperProvider, mSessionManagerProvider);
  }

  @Override
  public void injectMembers(ServiceInfoFragment instance) {
    // No shown step reads a field set earlier, so reordering these writes would change only the
    // order in which the providers are asked.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectMDeviceHelper(instance, mDeviceHelperProvider.get());
    injectMStringHelper(instance, mStringHelperProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
  }

  public static void injectMViewModelFactory(ServiceInfoFragment instance, ServerOverviewViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  /**
   * This is a direct assignment, so mDeviceHelper must be visible to this package.
   */
  public static void injectMDeviceHelper(ServiceInfoFragment instance, DeviceHelper mDeviceHelper) {
    instance.mDeviceHelper = mDeviceHelper;
  }

  public static void injectMStringHelper(ServiceInfoFragment instance, StringHelper mStringHelper) {
    instance.mStringHelper = mStringHelper;
  }

  /**
   * The session manager is written last; like the other writes, it needs the field to be
   * non-private.
   */
  public static void injectMSessionManager(ServiceInfoFragment instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }
}
