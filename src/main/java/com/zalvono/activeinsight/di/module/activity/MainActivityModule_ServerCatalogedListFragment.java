/*
 * Lets dagger.android inject ServerCatalogedListFragment by declaring a FragmentScoped
 * subcomponent for it and registering that subcomponent's factory in the map of injector factories
 * keyed by class.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServerCatalogedListFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ServerCatalogedListFragment.ServerCatalogedListFragmentSubcomponent.class)
public abstract class MainActivityModule_ServerCatalogedListFragment {
  private MainActivityModule_ServerCatalogedListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ServerCatalogedListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServerCatalogedListFragmentSubcomponent.Factory builder);

  /**
   * Bindings marked FragmentScoped here are created once per subcomponent instance, so each
   * injected fragment gets its own copies rather than sharing them.
   */
  @Subcomponent
  @FragmentScoped
  public interface ServerCatalogedListFragmentSubcomponent extends AndroidInjector<ServerCatalogedListFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServerCatalogedListFragment> {}
  }
}
