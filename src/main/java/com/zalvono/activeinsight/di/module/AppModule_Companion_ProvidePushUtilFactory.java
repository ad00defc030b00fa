/*
 * Assembles a PushUtil from four dependencies: a Context, the PreferenceHelper, a
 * ConnectionManager and an SnsConnectionManager. get pulls each one from its own provider and
 * forwards all four, in that order, to the module instance. The module's result is checked for
 * null before it is returned. create and the static providePushUtil let wiring code and tests
 * build the factory or call the module without Provider objects.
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

public final class AppModule_Companion_ProvidePushUtilFactory implements Factory<PushUtil> {
  /**
   * Module instance whose providePushUtil does the actual construction. It is kept so that get can
   * pass it to the static helper.
   */
  private final AppModule.Companion module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<SnsConnectionManager> snsConnectionManagerProvider;

  public AppModule_Companion_ProvidePushUtilFactory(AppModule.Companion module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.snsConnectionManagerProvider = snsConnectionManagerProvider;
  }

  @Override
  public PushUtil get() {
    // Providers are resolved left to right on every call. If any of them throws, the later ones
    // are not asked and the module is never reached.
    return providePushUtil(module, contextProvider.get(), preferenceHelperProvider.get(), connectionManagerProvider.get(), snsConnectionManagerProvider.get());
  }

  public static AppModule_Companion_ProvidePushUtilFactory create(AppModule.Companion module,
      Provider<Context> contextProvider, Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<SnsConnectionManager> snsConnectionManagerProvider) {
    return new AppModule_Companion_ProvidePushUtilFactory(module, contextProvider, preferenceHelperProvider, connectionManagerProvider, snsConnectionManagerProvider);
  }

  public static PushUtil providePushUtil(AppModule.Companion instance, Context context,
      PreferenceHelper preferenceHelper, ConnectionManager connectionManager,
      SnsConnectionManager snsConnectionManager) {
    return Preconditions.checkNotNull(instance.providePushUtil(context, preferenceHelper, connectionManager, snsConnectionManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
