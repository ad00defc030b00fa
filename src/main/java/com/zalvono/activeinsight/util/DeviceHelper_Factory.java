/*
 * Supplies DeviceHelper objects for Dagger: the two stored providers are not read until get(),
 * which fetches the App and then the SessionManager and constructs a new helper from them on every
 * call.
 */
package com.zalvono.activeinsight.util;

import com.zalvono.activeinsight.App;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper_Factory implements Factory<DeviceHelper> {
  private final Provider<App> appProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public DeviceHelper_Factory(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.appProvider = appProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public DeviceHelper get() {
    return newInstance(appProvider.get(), mSessionManagerProvider.get());
  }

  public static DeviceHelper_Factory create(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new DeviceHelper_Factory(appProvider, mSessionManagerProvider);
  }

  /**
   * Takes App first, then SessionManager, the reverse of the CustomEventHelper factory; because
   * the two types differ, swapping them fails to compile instead of miswiring.
   */
  public static DeviceHelper newInstance(App app, SessionManager mSessionManager) {
    return new DeviceHelper(app, mSessionManager);
  }
}
