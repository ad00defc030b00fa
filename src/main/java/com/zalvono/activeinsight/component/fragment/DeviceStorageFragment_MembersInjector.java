/*
 * Wires a DeviceStorageFragment with the dispatching Android injector for its DaggerDialogFragment
 * base, plus SessionManager, DeviceHelper, StringHelper and a ServerOverviewViewModel.Factory. The
 * five providers are stored at construction and read only inside injectMembers, with one get each,
 * in the order the fields are declared. It has the same shape as the performance-fragment
 * injector, minus CustomEventHelper and with a different view-model factory type.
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

@SuppressWarnings("JavadocReference")
public final class DeviceStorageFragment_MembersInjector implements MembersInjector<DeviceStorageFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<DeviceHelper> mDeviceHelperProvider;

  private final Provider<StringHelper> mStringHelperProvider;

  /**
   * The overview and empty-maintenance injectors supply the same factory type; whether the three
   * fragments share one instance depends on what the providers return.
   */
  private final Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider;

  public DeviceStorageFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mDeviceHelperProvider = mDeviceHelperProvider;
    this.mStringHelperProvider = mStringHelperProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  /**
   * A thin wrapper over the constructor with no caching, so every call builds a separate injector
   * around the same providers.
   */
  public static MembersInjector<DeviceStorageFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider, Provider<DeviceHelper> mDeviceHelperProvider,
      Provider<StringHelper> mStringHelperProvider,
      Provider<ServerOverviewViewModel.Factory> mViewModelFactoryProvider) {
    return new DeviceStorageFragment_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mDeviceHelperProvider, mStringHelperProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DeviceStorageFragment instance) {
    // The base injector is set first, then this fragment's four fields; an exception from any get
    // stops the sequence and leaves the later fields unset.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMDeviceHelper(instance, mDeviceHelperProvider.get());
    injectMStringHelper(instance, mStringHelperProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Plain assignments with no validation: a null instance throws NullPointerException, and a null
   * value is kept as is.
   */
  public static void injectMSessionManager(DeviceStorageFragment instance,
      SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMDeviceHelper(DeviceStorageFragment instance,
      DeviceHelper mDeviceHelper) {
    instance.mDeviceHelper = mDeviceHelper;
  }

  public static void injectMStringHelper(DeviceStorageFragment instance,
      StringHelper mStringHelper) {
    instance.mStringHelper = mStringHelper;
  }

  public static void injectMViewModelFactory(DeviceStorageFragment instance,
      ServerOverviewViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
