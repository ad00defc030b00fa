/*
 * Adds a Dagger Android injector for IssueSingleListFragment, which is the class bound here, by
 * contributing a per-fragment subcomponent factory.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueSingleListFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_IssueNoCacheListFragment.IssueSingleListFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueNoCacheListFragment {

    private MainActivityModule_IssueNoCacheListFragment() {
    }

    /**
     * The key must match the AndroidInjector type argument. Changing one without the other would
     * hand this factory an instance of a different class.
     */
    @Binds
    @IntoMap
    @ClassKey(IssueSingleListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueSingleListFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScoped
    public interface IssueSingleListFragmentSubcomponent extends AndroidInjector<IssueSingleListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueSingleListFragment> {

        }
    }
}
