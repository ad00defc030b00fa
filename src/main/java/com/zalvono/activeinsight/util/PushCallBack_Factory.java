/*
 * Supplies PushCallBack objects for Dagger from a NotificationHelper and a GeneralPrefs. Each
 * get() reads both providers, NotificationHelper first, and constructs a new PushCallBack, so
 * building one also runs whatever the NotificationHelper provider does to produce its helper,
 * including reading its own Context, SynoGson and SessionManager providers if it is a
 * NotificationHelper_Factory.
 */
package com.zalvono.activeinsight.util;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushCallBack_Factory implements Factory<PushCallBack> {
  private final Provider<NotificationHelper> mNotificationHelperProvider;

  private final Provider<GeneralPrefs> mGeneralPrefsProvider;

  public PushCallBack_Factory(Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    this.mNotificationHelperProvider = mNotificationHelperProvider;
    this.mGeneralPrefsProvider = mGeneralPrefsProvider;
  }

  @Override
  public PushCallBack get() {
    return newInstance(mNotificationHelperProvider.get(), mGeneralPrefsProvider.get());
  }

  public static PushCallBack_Factory create(
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<GeneralPrefs> mGeneralPrefsProvider) {
    return new PushCallBack_Factory(mNotificationHelperProvider, mGeneralPrefsProvider);
  }

  public static PushCallBack newInstance(NotificationHelper mNotificationHelper,
      GeneralPrefs mGeneralPrefs) {
    return new PushCallBack(mNotificationHelper, mGeneralPrefs);
  }
}
