/*
 * Registers a Dagger Android subcomponent that injects IssueListContentFragment, which is the
 * class actually bound here.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueListContentFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_IssueContentFragment.IssueListContentFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueContentFragment {
    private MainActivityModule_IssueContentFragment() {
    }

    /**
     * The entry is keyed by IssueListContentFragment.class. An instance of a subclass would not
     * match this key and would not be injected through it.
     */
    @Binds
    @IntoMap
    @ClassKey(IssueListContentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueListContentFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface IssueListContentFragmentSubcomponent extends AndroidInjector<IssueListContentFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueListContentFragment> {
        }
    }
}
