/*
 * Contributes the injector for IssueDetailContentFragment, a child subcomponent built once for
 * each injected fragment.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueDetailContentFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_IssueDetailContentFragment.IssueDetailContentFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueDetailContentFragment {
    private MainActivityModule_IssueDetailContentFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(IssueDetailContentFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueDetailContentFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent has no modules, so it can only inject what the parent component or the
     * bound fragment instance can satisfy. A missing dependency is reported when the code is
     * compiled.
     */
    @FragmentScoped
    @Subcomponent
    public interface IssueDetailContentFragmentSubcomponent extends AndroidInjector<IssueDetailContentFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IssueDetailContentFragment> {
        }
    }
}
