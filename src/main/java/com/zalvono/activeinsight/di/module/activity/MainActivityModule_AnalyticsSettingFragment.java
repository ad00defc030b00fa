/*
 * Supplies the Dagger Android subcomponent that injects AnalyticsSettingFragment when the
 * dispatching injector is asked for it.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.AnalyticsSettingFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = MainActivityModule_AnalyticsSettingFragment.AnalyticsSettingFragmentSubcomponent.class)
public abstract class MainActivityModule_AnalyticsSettingFragment {
    private MainActivityModule_AnalyticsSettingFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(AnalyticsSettingFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AnalyticsSettingFragmentSubcomponent.Factory builder);

    @FragmentScoped
    @Subcomponent
    public interface AnalyticsSettingFragmentSubcomponent extends AndroidInjector<AnalyticsSettingFragment> {

        /**
         * The fragment must be passed to create before inject runs, because the subcomponent is
         * built around that one instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AnalyticsSettingFragment> {
        }
    }
}
