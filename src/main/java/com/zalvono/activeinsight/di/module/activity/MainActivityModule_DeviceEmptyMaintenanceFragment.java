/*
 * Provides the Dagger Android injector for DeviceEmptyMaintenanceFragment, built as a child
 * subcomponent of the component that installs this module.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.DeviceEmptyMaintenanceFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_DeviceEmptyMaintenanceFragment.DeviceEmptyMaintenanceFragmentSubcomponent.class)
public abstract class MainActivityModule_DeviceEmptyMaintenanceFragment {

    private MainActivityModule_DeviceEmptyMaintenanceFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(DeviceEmptyMaintenanceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeviceEmptyMaintenanceFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DeviceEmptyMaintenanceFragmentSubcomponent extends AndroidInjector<DeviceEmptyMaintenanceFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeviceEmptyMaintenanceFragment> {
        }
    }
}
