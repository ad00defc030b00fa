/*
 * Supplies ProfileHelper objects for Dagger: each get() reads the App provider and then the
 * SessionManager provider and builds a new ProfileHelper from them through newInstance.
 */
package com.zalvono.activeinsight.util;

import com.zalvono.activeinsight.App;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileHelper_Factory implements Factory<ProfileHelper> {
  private final Provider<App> appProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  public ProfileHelper_Factory(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    this.appProvider = appProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
  }

  @Override
  public ProfileHelper get() {
    return newInstance(appProvider.get(), mSessionManagerProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no dependency is fetched until get() is called.
   */
  public static ProfileHelper_Factory create(Provider<App> appProvider,
      Provider<SessionManager> mSessionManagerProvider) {
    return new ProfileHelper_Factory(appProvider, mSessionManagerProvider);
  }

  /**
   * Keeps the constructor's parameter order, App then SessionManager.
   */
  public static ProfileHelper newInstance(App app, SessionManager mSessionManager) {
    return new ProfileHelper(app, mSessionManager);
  }
}
