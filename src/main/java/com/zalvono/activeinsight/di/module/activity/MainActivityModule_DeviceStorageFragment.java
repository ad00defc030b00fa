/*
 * Lets DeviceStorageFragment receive its dependencies through Dagger Android by registering a
 * subcomponent factory keyed by its class.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.DeviceStorageFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_DeviceStorageFragment.DeviceStorageFragmentSubcomponent.class)
public abstract class MainActivityModule_DeviceStorageFragment {

    private MainActivityModule_DeviceStorageFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(DeviceStorageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeviceStorageFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DeviceStorageFragmentSubcomponent extends AndroidInjector<DeviceStorageFragment> {

        /**
         * The factory adds nothing beyond the inherited create method, which binds the fragment
         * instance so it can be injected into objects built for it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeviceStorageFragment> {
        }
    }
}
