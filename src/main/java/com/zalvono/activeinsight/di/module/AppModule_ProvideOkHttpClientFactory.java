/*
 * Builds the OkHttpClient through the static AppModule.provideOkHttpClient, taking the persistent
 * cookie jar and the PreferenceHelper from their providers. Unlike the module-instance variant, it
 * holds no module object.
 */
package com.zalvono.activeinsight.di.module;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.activeinsight.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<PersistentCookieJar> cookieProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<PersistentCookieJar> cookieProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.cookieProvider = cookieProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are fetched on each call, cookie jar first. How often a new client is made
    // is decided by the module and by the scope of the binding.
    return provideOkHttpClient(cookieProvider.get(), preferenceHelperProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<PersistentCookieJar> cookieProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AppModule_ProvideOkHttpClientFactory(cookieProvider, preferenceHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(PersistentCookieJar cookie,
      PreferenceHelper preferenceHelper) {
    // Fails with a NullPointerException that carries this message when the module returns null.
    return Preconditions.checkNotNull(AppModule.provideOkHttpClient(cookie, preferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
