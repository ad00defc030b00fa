/*
 * Contributes the per-fragment injector subcomponent for DevicePerformanceFragment to the
 * component that installs this module.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.DevicePerformanceFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_DevicePerformanceFragment.DevicePerformanceFragmentSubcomponent.class)
public abstract class MainActivityModule_DevicePerformanceFragment {

    private MainActivityModule_DevicePerformanceFragment() {
    }

    /**
     * When the dispatching injector runs, it looks up DevicePerformanceFragment.class in the map
     * collected from every installed module. It then calls this factory's create with the fragment
     * and injects it.
     */
    @Binds
    @IntoMap
    @ClassKey(DevicePerformanceFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DevicePerformanceFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DevicePerformanceFragmentSubcomponent extends AndroidInjector<DevicePerformanceFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DevicePerformanceFragment> {
        }
    }
}
