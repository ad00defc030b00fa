/*
 * Sets the mNotificationHelper field of an already constructed NotificationEventReceiver, using a
 * value taken from a Provider each time injectMembers runs. Other Dagger code that already holds a
 * NotificationHelper can call the static injectMNotificationHelper directly.
 */
package com.zalvono.activeinsight.component.receiver;

import com.zalvono.activeinsight.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationEventReceiver_MembersInjector implements MembersInjector<NotificationEventReceiver> {
  private final Provider<NotificationHelper> mNotificationHelperProvider;

  public NotificationEventReceiver_MembersInjector(
      Provider<NotificationHelper> mNotificationHelperProvider) {
    this.mNotificationHelperProvider = mNotificationHelperProvider;
  }

  public static MembersInjector<NotificationEventReceiver> create(
      Provider<NotificationHelper> mNotificationHelperProvider) {
    return new NotificationEventReceiver_MembersInjector(mNotificationHelperProvider);
  }

  @Override
  public void injectMembers(NotificationEventReceiver instance) {
    // Calls get() on every injection, so whether receivers share one helper depends on the
    // provider's scope, not on this class.
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
  }

  public static void injectMNotificationHelper(NotificationEventReceiver instance,
      NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }
}
