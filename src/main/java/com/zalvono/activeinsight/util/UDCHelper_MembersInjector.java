/*
 * Sets the FirebaseCrashlytics and FirebaseAnalytics fields of an already constructed UDCHelper.
 * injectMembers pulls one value from each stored provider and assigns it. The two static methods
 * each do a single assignment and are also called by UDCHelper_Factory.get() with values it
 * fetched itself.
 */
package com.zalvono.activeinsight.util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UDCHelper_MembersInjector implements MembersInjector<UDCHelper> {
  private final Provider<FirebaseCrashlytics> mCrashlyticsProvider;

  private final Provider<FirebaseAnalytics> mAnalyticsProvider;

  public UDCHelper_MembersInjector(Provider<FirebaseCrashlytics> mCrashlyticsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    this.mCrashlyticsProvider = mCrashlyticsProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
  }

  public static MembersInjector<UDCHelper> create(
      Provider<FirebaseCrashlytics> mCrashlyticsProvider,
      Provider<FirebaseAnalytics> mAnalyticsProvider) {
    return new UDCHelper_MembersInjector(mCrashlyticsProvider, mAnalyticsProvider);
  }

  @Override
  public void injectMembers(UDCHelper instance) {
    injectMCrashlytics(instance, mCrashlyticsProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
  }

  /**
   * Writes the field directly, which compiles only because the field is reachable from this
   * package; each call overwrites any earlier value.
   */
  public static void injectMCrashlytics(UDCHelper instance,
      FirebaseCrashlytics mCrashlytics) {
    instance.mCrashlytics = mCrashlytics;
  }

  public static void injectMAnalytics(UDCHelper instance, FirebaseAnalytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }
}
