/*
 * Lets dagger.android inject ServerListFragment by declaring a FragmentScoped subcomponent for it
 * and adding its factory to the class-keyed map of injector factories.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServerListFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ServerListFragment.ServerListFragmentSubcomponent.class)
public abstract class MainActivityModule_ServerListFragment {
  /**
   * The private constructor keeps the module from being instantiated; Dagger uses only its
   * abstract binding declaration.
   */
  private MainActivityModule_ServerListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ServerListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServerListFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface ServerListFragmentSubcomponent extends AndroidInjector<ServerListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServerListFragment> {}
  }
}
