/*
 * Makes IssueDetailFragment injectable through Dagger Android by mapping its class to a generated
 * subcomponent factory.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueDetailFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_IssueDetailFragment.IssueDetailFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueDetailFragment {
    private MainActivityModule_IssueDetailFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(IssueDetailFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueDetailFragmentSubcomponent.Factory builder);

    @Subcomponent
    @FragmentScoped
    public interface IssueDetailFragmentSubcomponent extends AndroidInjector<IssueDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueDetailFragment> {

        }
    }
}
