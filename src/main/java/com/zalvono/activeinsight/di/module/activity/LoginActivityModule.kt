package com.zalvono.activeinsight.di.module.activity

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity
import com.zalvono.activeinsight.component.activity.LoginActivity
import com.zalvono.activeinsight.di.scope.FragmentScoped

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * You want Dagger.Android to create a Subcomponent which has a parent Component of whichever module ActivityBindingModule is on,
 * in our case that will be AppComponent. The beautiful part about this setup is that you never need to tell AppComponent that it is going to have all these subcomponents
 * nor do you need to tell these subcomponents that AppComponent exists.
 */
@Module
abstract class LoginActivityModule {
    /**
     * Dialogs are fragments too. Each one needs its own injector here to be injected while hosted
     * by LoginActivity.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun requestLogoutDialog(): LoginActivity.RequestLogoutDialog

    /**
     * The same update dialogs are also bound in MainActivityModule, because each activity's
     * subcomponent sees only its own bindings.
     */
    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun appUpdateRequiredDialog(): BaseAppUpdateEventActivity.AppUpdateRequiredDialog

    @FragmentScoped
    @ContributesAndroidInjector()
    abstract fun downloadApkWarningDialog(): BaseAppUpdateEventActivity.DownloadApkWarningDialog

}
