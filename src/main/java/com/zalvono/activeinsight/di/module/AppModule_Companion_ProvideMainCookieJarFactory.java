/*
 * Supplies the PersistentCookieJar for the main cookies. get fetches SharedPreferences and a
 * KsHelper from their providers, then hands both to the module instance to build the jar. The
 * static provideMainCookieJar makes the same call for callers that already hold both objects.
 */
package com.zalvono.activeinsight.di.module;

import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.sylib.security.KsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideMainCookieJarFactory implements Factory<PersistentCookieJar> {
  private final AppModule.Companion module;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<KsHelper> ksHelperProvider;

  public AppModule_Companion_ProvideMainCookieJarFactory(AppModule.Companion module,
      Provider<SharedPreferences> prefsProvider, Provider<KsHelper> ksHelperProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.ksHelperProvider = ksHelperProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // Both providers are read on every call to get, prefs before ksHelper, and no result is kept
    // here.
    return provideMainCookieJar(module, prefsProvider.get(), ksHelperProvider.get());
  }

  public static AppModule_Companion_ProvideMainCookieJarFactory create(AppModule.Companion module,
      Provider<SharedPreferences> prefsProvider, Provider<KsHelper> ksHelperProvider) {
    return new AppModule_Companion_ProvideMainCookieJarFactory(module, prefsProvider, ksHelperProvider);
  }

  public static PersistentCookieJar provideMainCookieJar(AppModule.Companion instance,
      SharedPreferences prefs, KsHelper ksHelper) {
    // If the module returns a null jar, this throws a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(instance.provideMainCookieJar(prefs, ksHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
