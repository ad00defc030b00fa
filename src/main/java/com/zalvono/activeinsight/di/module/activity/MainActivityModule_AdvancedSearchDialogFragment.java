/*
 * Lets AdvancedSearchDialogFragment be injected through Dagger Android by adding a per-fragment
 * subcomponent factory to the parent component's injector map.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.AdvancedSearchDialogFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_AdvancedSearchDialogFragment.AdvancedSearchDialogFragmentSubcomponent.class)
public abstract class MainActivityModule_AdvancedSearchDialogFragment {
    /**
     * The private constructor blocks subclassing. Dagger only reads this class's annotations, and
     * it never calls the abstract binding method.
     */
    private MainActivityModule_AdvancedSearchDialogFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AdvancedSearchDialogFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AdvancedSearchDialogFragmentSubcomponent.Factory builder);

    /**
     * Lists no modules of its own, so apart from the fragment instance every dependency comes from
     * the parent component.
     */
    @FragmentScoped
    @Subcomponent
    public interface AdvancedSearchDialogFragmentSubcomponent extends AndroidInjector<AdvancedSearchDialogFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AdvancedSearchDialogFragment> {
        }
    }
}
