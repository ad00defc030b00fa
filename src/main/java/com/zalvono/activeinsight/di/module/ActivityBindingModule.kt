package com.zalvono.activeinsight.di.module

import com.zalvono.activeinsight.component.activity.AccountListActivity
import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.component.activity.MainActivity
import com.zalvono.activeinsight.component.activity.SplashActivity
import com.zalvono.activeinsight.component.activity.WebViewActivity
import com.zalvono.activeinsight.di.module.activity.IssueSupportTicketActivityModule
import com.zalvono.activeinsight.di.module.activity.LoginActivityModule
import com.zalvono.activeinsight.di.module.activity.MainActivityModule
import com.zalvono.activeinsight.di.scope.ActivityScoped

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * We want Dagger.Android to create a Subcomponent which has a parent Component of whichever module ActivityBindingModule is on,
 * in our case that will be AppComponent. The beautiful part about this setup is that you never need to tell AppComponent that it is going to have all these subcomponents
 * nor do you need to tell these subcomponents that AppComponent exists.
 * We are also telling Dagger.Android that this generated SubComponent needs to include the specified modules and be aware of a scope annotation @ActivityScoped
 * When Dagger.Android annotation processor runs it will create 6 subcomponents for us.
 */
@Module
abstract class ActivityBindingModule {

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun splachActivity(): SplashActivity

    /**
     * The modules listed here are installed only in this activity's subcomponent. So their
     * fragment and dialog injectors are available only to fragments hosted by LoginActivity.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = [LoginActivityModule::class])
    abstract fun loginActivity(): LoginActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [MainActivityModule::class])
    abstract fun mainActivity(): MainActivity

    /**
     * No modules are listed, so fragments hosted by this activity get no injector bindings from
     * its subcomponent.
     */
    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun webViewActivity(): WebViewActivity

    @ActivityScoped
    @ContributesAndroidInjector(modules = [IssueSupportTicketActivityModule::class])
    abstract fun issueSupportTicketActivity(): IssueSupportTicketActivity

    @ActivityScoped
    @ContributesAndroidInjector
    abstract fun accountListActivity(): AccountListActivity
}
