/*
 * Builds the cookie jar like the module-instance variant, but it calls the static
 * AppModule.provideMainCookieJar, so no module object is stored. get resolves SharedPreferences
 * and a KsHelper and passes both through.
 */
package com.zalvono.activeinsight.di.module;

import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.sylib.security.KsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMainCookieJarFactory implements Factory<PersistentCookieJar> {
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<KsHelper> ksHelperProvider;

  public AppModule_ProvideMainCookieJarFactory(Provider<SharedPreferences> prefsProvider,
      Provider<KsHelper> ksHelperProvider) {
    this.prefsProvider = prefsProvider;
    this.ksHelperProvider = ksHelperProvider;
  }

  @Override
  public PersistentCookieJar get() {
    // prefs is resolved before ksHelper, and neither is cached between calls.
    return provideMainCookieJar(prefsProvider.get(), ksHelperProvider.get());
  }

  public static AppModule_ProvideMainCookieJarFactory create(
      Provider<SharedPreferences> prefsProvider, Provider<KsHelper> ksHelperProvider) {
    return new AppModule_ProvideMainCookieJarFactory(prefsProvider, ksHelperProvider);
  }

  public static PersistentCookieJar provideMainCookieJar(SharedPreferences prefs,
      KsHelper ksHelper) {
    // Preconditions turns a null jar into a NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideMainCookieJar(prefs, ksHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
