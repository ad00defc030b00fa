/*
 * Supplies FirebaseCrashlytics by sending each get call to UdcModule.provideFirebaseCrashlytics.
 * checkNotNullFromProvides rejects a null result with a NullPointerException.
 */
package com.zalvono.activeinsight.di.module;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UdcModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics();
  }

  public static UdcModule_ProvideFirebaseCrashlyticsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics() {
    return Preconditions.checkNotNullFromProvides(UdcModule.provideFirebaseCrashlytics());
  }

  /**
   * The holder class creates the single stateless instance on the first create call, and every
   * later create call returns that same object.
   */
  private static final class InstanceHolder {
    private static final UdcModule_ProvideFirebaseCrashlyticsFactory INSTANCE = new UdcModule_ProvideFirebaseCrashlyticsFactory();
  }
}
