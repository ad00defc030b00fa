/*
 * Produces UDCHelper objects in two stages: newInstance runs the constructor with a GeneralPrefs,
 * then get() writes a FirebaseCrashlytics and a FirebaseAnalytics into the new object's fields
 * through UDCHelper_MembersInjector before returning it.
 */
package com.zalvono.activeinsight.util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UDCHelper_Factory implements Factory<UDCHelper> {
  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  private final Provider<FirebaseCrashlytics> mCrashlyticsProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public UDCHelper_Factory(Provider<GeneralPrefs> mGeneralPrefsProvider,
      Provider<FirebaseCrashlytics> mCrashlyticsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
    this.mCrashlyticsProvider = mCrashlyticsProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  @Override
  public UDCHelper get() {
    // The two injections below run only after the constructor returns, so the constructor cannot
    // see the values this factory supplies, and a caller that uses newInstance alone skips both
    // injections.
    UDCHelper instance = newInstance(mGeneralPrefsProvider.get());
    UDCHelper_MembersInjector.injectMCrashlytics(instance, mCrashlyticsProvider.get());
    UDCHelper_MembersInjector.injectMAnalytics(instance, mAnalyticsProvider.get());
    return instance;
  }

  public static UDCHelper_Factory create(Provider<GeneralPrefs> mGeneralPrefsProvider,
      Provider<FirebaseCrashlytics> mCrashlyticsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new UDCHelper_Factory(mGeneralPrefsProvider, mCrashlyticsProvider, mAnalyticsProvider);
  }

  public static UDCHelper newInstance(GeneralPrefs mGeneralPrefs) {
    return new UDCHelper(mGeneralPrefs);
  }
}
