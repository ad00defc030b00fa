/*
 * Contributes a Dagger Android injector for BaseAppUpdateEventActivity.DownloadApkWarningDialog,
 * so the dialog gets its dependencies from the component that installs this module.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = LoginActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.class)
public abstract class LoginActivityModule_DownloadApkWarningDialog {

    private LoginActivityModule_DownloadApkWarningDialog() {
    }

    @Binds
    @IntoMap
    @ClassKey(BaseAppUpdateEventActivity.DownloadApkWarningDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DownloadApkWarningDialogSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DownloadApkWarningDialogSubcomponent extends AndroidInjector<BaseAppUpdateEventActivity.DownloadApkWarningDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BaseAppUpdateEventActivity.DownloadApkWarningDialog> {
        }
    }
}
