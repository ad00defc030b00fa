/*
 * Supplies the Firebase crash and analytics instances as graph-wide singletons, so every injection
 * site shares one cached instance of each.
 */
package com.zalvono.activeinsight.di.module

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
internal object UdcModule {

    @JvmStatic
    @Provides
    @Singleton
    fun provideFirebaseCrashlytics() : FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * The Context comes from the graph, such as AppModule's binding of Application to Context.
     */
    @JvmStatic
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context) : FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

}
