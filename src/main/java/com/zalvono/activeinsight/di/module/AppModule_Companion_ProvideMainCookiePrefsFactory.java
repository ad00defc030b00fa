/*
 * Yields the SharedPreferences that hold the main cookies by resolving a Context and asking the
 * module instance for them. A null from the module fails at once through Preconditions instead of
 * reaching an injected field.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideMainCookiePrefsFactory implements Factory<SharedPreferences> {
  private final AppModule.Companion module;

  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideMainCookiePrefsFactory(AppModule.Companion module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here, so each get resolves the Context again and calls the module anew.
    return provideMainCookiePrefs(module, contextProvider.get());
  }

  /**
   * Does the same as calling the constructor, as a static entry point for wiring code.
   */
  public static AppModule_Companion_ProvideMainCookiePrefsFactory create(AppModule.Companion module,
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideMainCookiePrefsFactory(module, contextProvider);
  }

  public static SharedPreferences provideMainCookiePrefs(AppModule.Companion instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideMainCookiePrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
