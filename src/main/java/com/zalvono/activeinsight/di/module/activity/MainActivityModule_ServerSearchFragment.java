/*
 * Lets dagger.android inject ServerSearchFragment by declaring a FragmentScoped subcomponent for
 * it and adding its factory to the map of injector factories keyed by class.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServerSearchFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ServerSearchFragment.ServerSearchFragmentSubcomponent.class)
public abstract class MainActivityModule_ServerSearchFragment {
  private MainActivityModule_ServerSearchFragment() {}

  /**
   * With Binds there is no method body: the parameter type names the binding, and Dagger places
   * that factory object directly in the map entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ServerSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServerSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface ServerSearchFragmentSubcomponent extends AndroidInjector<ServerSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServerSearchFragment> {}
  }
}
