/*
 * Produces an OkHttpClient, the same type the ApiService factory takes a provider for. get
 * resolves the persistent cookie jar and the PreferenceHelper, then lets the module instance build
 * the client from them. The static provideOkHttpClient runs that module call for callers that
 * already hold both objects.
 */
package com.zalvono.activeinsight.di.module;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.activeinsight.util.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AppModule.Companion module;

  private final Provider<PersistentCookieJar> cookieProvider;

  private final Provider<PreferenceHelper> preferenceHelperProvider;

  public AppModule_Companion_ProvideOkHttpClientFactory(AppModule.Companion module,
      Provider<PersistentCookieJar> cookieProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    this.module = module;
    this.cookieProvider = cookieProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // The cookie jar is fetched before the PreferenceHelper on every call. Whether each call
    // yields a new client is up to the module and the scope of this binding.
    return provideOkHttpClient(module, cookieProvider.get(), preferenceHelperProvider.get());
  }

  public static AppModule_Companion_ProvideOkHttpClientFactory create(AppModule.Companion module,
      Provider<PersistentCookieJar> cookieProvider,
      Provider<PreferenceHelper> preferenceHelperProvider) {
    return new AppModule_Companion_ProvideOkHttpClientFactory(module, cookieProvider, preferenceHelperProvider);
  }

  public static OkHttpClient provideOkHttpClient(AppModule.Companion instance,
      PersistentCookieJar cookie, PreferenceHelper mPreferenceHelper) {
    // A null client from the module becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(cookie, mPreferenceHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
