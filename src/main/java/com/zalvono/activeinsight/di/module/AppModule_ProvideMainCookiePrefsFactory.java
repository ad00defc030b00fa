/*
 * Returns the main cookie SharedPreferences through the static AppModule.provideMainCookiePrefs.
 * It needs only a Context provider and no module instance.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideMainCookiePrefsFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideMainCookiePrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved anew on every get, and this class keeps nothing.
    return provideMainCookiePrefs(contextProvider.get());
  }

  public static AppModule_ProvideMainCookiePrefsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideMainCookiePrefsFactory(contextProvider);
  }

  public static SharedPreferences provideMainCookiePrefs(Context context) {
    // A null from the module throws here instead of being injected.
    return Preconditions.checkNotNull(AppModule.provideMainCookiePrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
