/*
 * Builds an ApiService by pulling an OkHttpClient from its provider and passing it to the module's
 * provideApiService, which must not return null. The static create and provideApiService let
 * wiring code build the factory or call the module directly without Provider objects.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.net.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_Companion_ProvideApiServiceFactory implements Factory<ApiService> {
  private final AppModule.Companion module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_Companion_ProvideApiServiceFactory(AppModule.Companion module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiService get() {
    // The client is requested from the provider on every get, so any reuse of one client depends
    // on how that provider is scoped.
    return provideApiService(module, clientProvider.get());
  }

  public static AppModule_Companion_ProvideApiServiceFactory create(AppModule.Companion module,
      Provider<OkHttpClient> clientProvider) {
    return new AppModule_Companion_ProvideApiServiceFactory(module, clientProvider);
  }

  public static ApiService provideApiService(AppModule.Companion instance,
      OkHttpClient client) {
    return Preconditions.checkNotNull(instance.provideApiService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
