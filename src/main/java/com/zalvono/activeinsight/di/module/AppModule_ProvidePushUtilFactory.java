/*
 * Creates a PushUtil through the static AppModule.providePushUtil from a Context, the
 * PreferenceHelper, a ConnectionManager and an SnsConnectionManager. get resolves the four
 * providers in constructor order and passes the values straight through. create mirrors the
 * constructor, and the static providePushUtil lets callers that already hold the four objects skip
 * the providers. Preconditions rejects a null result.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.zalvono.activeinsight.net.ConnectionManager;
import com.zalvono.activeinsight.net.SnsConnectionManager;
import com.zalvono.activeinsight.util.PreferenceHelper;
import com.zalvono.activeinsight.util.PushUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidePushUtilFactory implements Factory<PushUtil> {
  /**
   * Each provider is kept unresolved, so its value is fetched only when get runs and not when the
   * factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SnsConnectionManager> snsConnectionManagerProvider;

  public AppModule_ProvidePushUtilFactory(Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider) {
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.snsConnectionManagerProvider = snsConnectionManagerProvider;
  }

  @Override
  public PushUtil get() {
    // Arguments are evaluated left to right, so a failure in an earlier provider stops the later
    // ones from being asked.
    return providePushUtil(contextProvider.get(), preferenceHelperProvider.get(), connectionManagerProvider.get(), snsConnectionManagerProvider.get());
  }

  public static AppModule_ProvidePushUtilFactory create(Provider<Context> contextProvider,
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider) {
    return new AppModule_ProvidePushUtilFactory(contextProvider, preferenceHelperProvider, connectionManagerProvider, snsConnectionManagerProvider);
  }

  public static PushUtil providePushUtil(Context context, PreferenceHelper preferenceHelper,
      ConnectionManager connectionManager, SnsConnectionManager snsConnectionManager) {
    return Preconditions.checkNotNull(AppModule.providePushUtil(context, preferenceHelper, connectionManager, snsConnectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
