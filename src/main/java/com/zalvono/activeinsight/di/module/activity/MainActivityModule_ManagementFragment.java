/*
 * Lets dagger.android inject ManagementFragment by declaring a FragmentScoped subcomponent and
 * registering its factory in the class-keyed map of injector factories.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ManagementFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ManagementFragment.ManagementFragmentSubcomponent.class)
public abstract class MainActivityModule_ManagementFragment {
  private MainActivityModule_ManagementFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ManagementFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface ManagementFragmentSubcomponent extends AndroidInjector<ManagementFragment> {
    /**
     * The create method inherited from AndroidInjector.Factory takes the ManagementFragment
     * instance and returns an injector whose bindings are scoped to that one fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManagementFragment> {}
  }
}
