package com.zalvono.activeinsight.di.module

import android.app.Application
import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zalvono.activeinsight.App
import com.zalvono.activeinsight.net.SnsService
import com.zalvono.sylib.security.KsHelper
import com.zalvono.sylib.synogson.SynoGson

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

import kotlin.jvm.JvmStatic

/**
 * This is a Dagger module. We use this to bind our Application class to the Android framework.
 * - We need to make Application available to the AppComponent, since it depends on Application.
 * - By using Dagger.Android we do not need to pass our Application instance to any of the subcomponents; they can still depend on Application.
 */
@Module
abstract class AppModule {

    /**
     * Anything that asks for Context receives the Application. Singletons below therefore never
     * hold an Activity.
     */
    @Binds
    abstract fun bindContext(application: Application) : Context

    @Binds
    abstract fun bindApplication(app: App): Application

    @Module
    companion object {
        @JvmStatic
        @Provides
        @Singleton
        fun provideGson() : Gson = GsonBuilder().disableHtmlEscaping().create()

        @JvmStatic
        @Provides
        @Singleton
        fun provideSynoGson(gson: Gson) : SynoGson = SynoGson(gson)

        @JvmStatic
        @Singleton
        @Named("htmlEscape")
        @Provides
        fun provideHtmlEscapeGson() : Gson = Gson()

        @JvmStatic
        @Singleton
        @Named("htmlEscape")
        @Provides
        fun provideHtmlEscapeSynoGson(@Named("htmlEscape") gson: Gson) : SynoGson = SynoGson(
            gson
        )

        @JvmStatic
        @Singleton
        @Provides
        fun provideKsHelper(context: Context) : KsHelper = KsHelper.get(context)

        /**
         * a singleton SnsService object bound to the app life cycle
         */
        @JvmStatic
        @Provides
        @Singleton
        fun provideSnsService(): SnsService = SnsService.Creator.newService()
    }
}
