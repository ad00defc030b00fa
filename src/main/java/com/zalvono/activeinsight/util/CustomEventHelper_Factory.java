/*
 * Builds CustomEventHelper objects for Dagger: create() or the constructor only stores the
 * SessionManager and App providers, and each get() asks both for a value and passes them to the
 * constructor through newInstance, so every call yields a new helper.
 */
package com.zalvono.activeinsight.util;

import com.zalvono.activeinsight.App;
import com.zalvono.activeinsight.manager.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomEventHelper_Factory implements Factory<CustomEventHelper> {
  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<App> appProvider;

  public CustomEventHelper_Factory(Provider<SessionManager> mSessionManagerProvider,
      Provider<App> appProvider) {
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.appProvider = appProvider;
  }

  @Override
  public CustomEventHelper get() {
    return newInstance(mSessionManagerProvider.get(), appProvider.get());
  }

  public static CustomEventHelper_Factory create(
      Provider<SessionManager> mSessionManagerProvider, Provider<App> appProvider) {
    return new CustomEventHelper_Factory(mSessionManagerProvider, appProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static CustomEventHelper newInstance(SessionManager mSessionManager, App app) {
    return new CustomEventHelper(mSessionManager, app);
  }
}
