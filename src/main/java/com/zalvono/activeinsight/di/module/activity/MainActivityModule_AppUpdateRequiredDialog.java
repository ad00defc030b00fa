/*
 * Contributes an injector for BaseAppUpdateEventActivity.AppUpdateRequiredDialog to the component
 * that installs this module, one subcomponent per dialog instance.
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

@Module(subcomponents = MainActivityModule_AppUpdateRequiredDialog.AppUpdateRequiredDialogSubcomponent.class)
public abstract class MainActivityModule_AppUpdateRequiredDialog {

    private MainActivityModule_AppUpdateRequiredDialog() {
    }

    /**
     * A class key may appear only once per component map. This binding must therefore live in a
     * different component from any other module keyed on this dialog class, such as one component
     * per activity.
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
