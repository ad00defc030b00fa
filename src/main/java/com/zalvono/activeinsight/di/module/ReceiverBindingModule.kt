/*
 * Generates an unscoped Dagger subcomponent with no extra modules, so the notification event
 * receiver can have members injected.
 */
package com.zalvono.activeinsight.di.module

import com.zalvono.activeinsight.component.receiver.NotificationEventReceiver

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ReceiverBindingModule {

    @ContributesAndroidInjector
    abstract fun notificationReceiver(): NotificationEventReceiver
}
