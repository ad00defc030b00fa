/*
 * Declares the singleton Dagger graph for the App class. It combines the application-wide modules
 * with dagger.android's injection support and the modules that bind activities, push services and
 * receivers. The builder takes the App instance before build, and the built component injects
 * App's members.
 */
package com.zalvono.activeinsight.di

import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.di.module.ActivityBindingModule
import com.zalvono.activeinsight.di.module.AppModule
import com.zalvono.activeinsight.di.module.PushServiceBindingModule
import com.zalvono.activeinsight.di.module.ReceiverBindingModule
import com.zalvono.activeinsight.di.module.UdcModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * Root component; DaggerAppComponent is its pre-generated implementation.
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        UdcModule::class,
        ActivityBindingModule::class,
        PushServiceBindingModule::class,
        ReceiverBindingModule::class
    ]
)
/**
 * Extending AndroidInjector<App> gives the component an inject(App) method that fills App's
 * injected members.
 */
interface AppComponent : AndroidInjector<App> {

    /**
     * application must be called before build, because build requires every BindsInstance value
     * that is declared with a non-null type.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(app: App): Builder

        fun build(): AppComponent
    }
}
