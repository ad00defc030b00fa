/*
 * Registers the Dagger Android injector subcomponent for IssueListFragment in the component that
 * installs this module.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueListFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_IssueListFragment.IssueListFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueListFragment {

    private MainActivityModule_IssueListFragment() {
    }

    /**
     * The map entry is read only when the dispatching injector is asked to inject an
     * IssueListFragment. Until then neither the factory nor the subcomponent is created.
     */
    @Binds
    @IntoMap
    @ClassKey(IssueListFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueListFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface IssueListFragmentSubcomponent extends AndroidInjector<IssueListFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueListFragment> {
        }
    }
}
