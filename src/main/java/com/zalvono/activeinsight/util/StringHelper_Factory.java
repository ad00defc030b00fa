/*
 * Supplies StringHelper objects for Dagger in the same way as the ProfileHelper factory: each
 * get() reads the App provider, then the SessionManager provider, and returns a new StringHelper
 * built from them.
 */
package com.zalvono.activeinsight.util;

import com.zalvono.activeinsight.App;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringHelper_Factory implements Factory<StringHelper> {
  private final Provider<App> appProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public StringHelper_Factory(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.appProvider = appProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public StringHelper get() {
    return newInstance(appProvider.get(), mSessionManagerProvider.get());
  }

  /**
   * Stores the providers without calling them, so a factory can be created before an App or
   * SessionManager is available.
   */
  public static StringHelper_Factory create(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new StringHelper_Factory(appProvider, mSessionManagerProvider);
  }

  public static StringHelper newInstance(App app, SessionManager mSessionManager) {
    return new StringHelper(app, mSessionManager);
  }
}
