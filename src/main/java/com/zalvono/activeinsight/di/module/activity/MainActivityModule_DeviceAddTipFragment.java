/*
 * Registers DeviceAddTipFragment with Dagger Android so it can receive field injection through a
 * fresh fragment-scoped subcomponent.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.DeviceAddTipFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_DeviceAddTipFragment.DeviceAddTipFragmentSubcomponent.class)
public abstract class MainActivityModule_DeviceAddTipFragment {

    private MainActivityModule_DeviceAddTipFragment() {
    }

    /**
     * The class key and the injector's type argument must name the same class, since the factory
     * found under this key is handed the instance being injected.
     */
    @Binds
    @IntoMap
    @ClassKey(DeviceAddTipFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DeviceAddTipFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface DeviceAddTipFragmentSubcomponent extends AndroidInjector<DeviceAddTipFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DeviceAddTipFragment> {
        }
    }
}
