/*
 * Injects the NotificationHelper into an FcmService; injectMembers reads the single provider and
 * passes the value to the static setter, which can also be called on its own.
 */
package com.zalvono.activeinsight.service;

import com.zalvono.activeinsight.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FcmService_MembersInjector implements MembersInjector<FcmService> {
    private final Provider<NotificationHelper> mNotificationHelperProvider;

    public FcmService_MembersInjector(
            Provider<NotificationHelper> mNotificationHelperProvider) {
        this.mNotificationHelperProvider = mNotificationHelperProvider;
    }

    public static MembersInjector<FcmService> create(
            Provider<NotificationHelper> mNotificationHelperProvider) {
        return new FcmService_MembersInjector(mNotificationHelperProvider);
    }

    @Override
    public void injectMembers(FcmService instance) {
        // The provider is queried on every call, so injecting two services asks it twice.
        injectMNotificationHelper(instance, mNotificationHelperProvider.get());
    }

    public static void injectMNotificationHelper(FcmService instance,
            NotificationHelper mNotificationHelper) {
        // Direct field write, so mNotificationHelper must not be private in FcmService.
        instance.mNotificationHelper = mNotificationHelper;
    }
}
