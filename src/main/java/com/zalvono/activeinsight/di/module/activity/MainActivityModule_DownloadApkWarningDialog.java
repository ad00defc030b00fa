/*
 * Provides a Dagger Android injector for BaseAppUpdateEventActivity.DownloadApkWarningDialog
 * inside the component that installs this module, creating one subcomponent per dialog.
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

@Module(subcomponents = MainActivityModule_DownloadApkWarningDialog.DownloadApkWarningDialogSubcomponent.class)
public abstract class MainActivityModule_DownloadApkWarningDialog {

    private MainActivityModule_DownloadApkWarningDialog() {
    }

    /**
     * Keyed by the nested dialog class. If two modules bind this same key in one component, Dagger
     * reports a duplicate map key, so each copy must go into its own component.
     */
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
