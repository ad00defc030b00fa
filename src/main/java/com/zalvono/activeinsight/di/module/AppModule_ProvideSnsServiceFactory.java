/*
 * Supplies SnsService from the static AppModule.provideSnsService on each get call. A null result
 * is rejected with a NullPointerException.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.net.SnsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSnsServiceFactory implements Factory<SnsService> {
  @Override
  public SnsService get() {
    return provideSnsService();
  }

  public static AppModule_ProvideSnsServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SnsService provideSnsService() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideSnsService());
  }

  /**
   * The holder class creates the one stateless instance on first use, and every create call
   * returns that same object.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideSnsServiceFactory INSTANCE = new AppModule_ProvideSnsServiceFactory();
  }
}
