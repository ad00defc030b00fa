/*
 * Supplies a KsHelper on each get call by passing a Context from the injected provider to
 * AppModule.Companion.provideKsHelper.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.zalvono.sylib.security.KsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideKsHelperFactory implements Factory<KsHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideKsHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KsHelper get() {
    // A fresh Context is fetched from the provider on every call rather than stored.
    return provideKsHelper(contextProvider.get());
  }

  public static AppModule_Companion_ProvideKsHelperFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideKsHelperFactory(contextProvider);
  }

  public static KsHelper provideKsHelper(Context context) {
    // The result has no null check, unlike the other providers, so a null from the module method
    // is passed through.
    return AppModule.Companion.provideKsHelper(context);
  }
}
