/*
 * Makes the nested BaseAppUpdateEventActivity.AppUpdateRequiredDialog injectable through Dagger
 * Android by contributing a factory that builds a new scoped subcomponent for each dialog
 * instance.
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

@Module(subcomponents = LoginActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.class)
public abstract class LoginActivityModule_AppUpdateRequiredDialog {

    private LoginActivityModule_AppUpdateRequiredDialog() {
    }

    /**
     * The key is the nested dialog class itself. Installing this module in one component with any
     * other module that binds the same class key makes Dagger fail with a duplicate map key.
     */
    @Binds
    @IntoMap
    @ClassKey(BaseAppUpdateEventActivity.AppUpdateRequiredDialog.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AppUpdateRequiredDialogSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface AppUpdateRequiredDialogSubcomponent extends AndroidInjector<BaseAppUpdateEventActivity.AppUpdateRequiredDialog> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BaseAppUpdateEventActivity.AppUpdateRequiredDialog> {
        }
    }
}
