/*
 * Supplies the FirebaseAnalytics instance that UdcModule.provideFirebaseAnalytics produces for a
 * Context. The Context comes from the injected provider each time get runs. A null result from the
 * module is turned into a NullPointerException.
 */
package com.zalvono.activeinsight.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UdcModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * Queried on every get call, so the context is not captured when the factory is built.
   */
  private final Provider<Context> contextProvider;

  public UdcModule_ProvideFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // Each get asks the provider for a Context and then calls the module method again.
    return provideFirebaseAnalytics(contextProvider.get());
  }

  public static UdcModule_ProvideFirebaseAnalyticsFactory create(Provider<Context> contextProvider) {
    return new UdcModule_ProvideFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(UdcModule.provideFirebaseAnalytics(context));
  }
}
