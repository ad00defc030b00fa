/*
 * Supplies the HTML-escaping Gson from the static AppModule.provideHtmlEscapeGson on each get
 * call. checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package com.zalvono.activeinsight.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideHtmlEscapeGsonFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideHtmlEscapeGson();
  }

  public static AppModule_ProvideHtmlEscapeGsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideHtmlEscapeGson() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideHtmlEscapeGson());
  }

  /**
   * The holder class creates the single stateless instance on the first create call, and the same
   * object is always returned.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideHtmlEscapeGsonFactory INSTANCE = new AppModule_ProvideHtmlEscapeGsonFactory();
  }
}
