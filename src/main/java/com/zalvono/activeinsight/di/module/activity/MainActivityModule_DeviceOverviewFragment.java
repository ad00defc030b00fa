/*
 * Adds DeviceOverviewFragment to the Dagger Android injector map so a dispatching injector can
 * inject it.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.DeviceOverviewFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_DeviceOverviewFragment.DeviceOverviewFragmentSubcomponent.class)
public abstract class MainActivityModule_DeviceOverviewFragment {

    private MainActivityModule_DeviceOverviewFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(DeviceOverviewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeviceOverviewFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DeviceOverviewFragmentSubcomponent extends AndroidInjector<DeviceOverviewFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeviceOverviewFragment> {
        }
    }
}
