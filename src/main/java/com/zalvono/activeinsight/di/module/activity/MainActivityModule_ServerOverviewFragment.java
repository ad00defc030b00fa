package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServerOverviewFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Dagger module that registers the injector factory of the
 * {@link ServerOverviewFragmentSubcomponent}.
 */
@dagger.Module(subcomponents = MainActivityModule_ServerOverviewFragment.ServerOverviewFragmentSubcomponent.class)
public abstract class MainActivityModule_ServerOverviewFragment {
    private MainActivityModule_ServerOverviewFragment() {
    }

    /**
     * Binds the {@link ServerOverviewFragmentSubcomponent.Factory} into the injector factory map,
     * keyed by {@link ServerOverviewFragment}.
     */
    @Binds
    @IntoMap
    @ClassKey(ServerOverviewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            ServerOverviewFragmentSubcomponent.Factory f);

    /**
     * Subcomponent that injects a ServerOverviewFragment.
     */
    @FragmentScoped
    @Subcomponent
    public interface ServerOverviewFragmentSubcomponent
            extends AndroidInjector<ServerOverviewFragment> {
        /**
         * Define Subcomponent Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ServerOverviewFragment> {
        }
    }
}
