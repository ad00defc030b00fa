/*
 * Registers with Dagger a subcomponent that can inject a ServerStorageFragment, and puts that
 * subcomponent's factory into the map of injector factories under the fragment's class, so
 * dagger.android can find it when the fragment asks to be injected.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServerStorageFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ServerStorageFragment.ServerStorageFragmentSubcomponent.class)
public abstract class MainActivityModule_ServerStorageFragment {
    /**
     * Private so the module is never instantiated; Dagger only reads its annotations and the
     * abstract binding below.
     */
    private MainActivityModule_ServerStorageFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(ServerStorageFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServerStorageFragmentSubcomponent.Factory f);

    @FragmentScoped
    @Subcomponent
    public interface ServerStorageFragmentSubcomponent extends AndroidInjector<ServerStorageFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServerStorageFragment> {
        }
    }
}
