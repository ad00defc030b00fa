/*
 * Generates a Dagger subcomponent and injector for each of the two listed push services; neither
 * entry adds extra modules or a scope annotation.
 */
package com.zalvono.activeinsight.di.module

import com.zalvono.activeinsight.service.FcmService
import com.zalvono.activeinsight.service.FcmTaskJobIntentService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class PushServiceBindingModule {

    @ContributesAndroidInjector
    abstract fun fcmTaskJobIntentService(): FcmTaskJobIntentService

    @ContributesAndroidInjector
    abstract fun fcmService(): FcmService
}
