/*
 * Builds a SynoGson on each get call. It passes a Gson from the injected provider to the static
 * AppModule.provideSynoGson and throws NullPointerException if that returns null.
 */
package com.zalvono.activeinsight.di.module;

import com.google.gson.Gson;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSynoGsonFactory implements Factory<SynoGson> {
  private final Provider<Gson> gsonProvider;

  public AppModule_ProvideSynoGsonFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SynoGson get() {
    // The provider is read on every call, so reuse of the Gson depends on how gsonProvider is
    // scoped.
    return provideSynoGson(gsonProvider.get());
  }

  public static AppModule_ProvideSynoGsonFactory create(Provider<Gson> gsonProvider) {
    // A new factory is made per call because each holds its own provider.
    return new AppModule_ProvideSynoGsonFactory(gsonProvider);
  }

  public static SynoGson provideSynoGson(Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideSynoGson(gson));
  }
}
