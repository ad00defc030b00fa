/*
 * Lets dagger.android inject IssueSearchFragment by declaring a FragmentScoped subcomponent for it
 * and adding that subcomponent's factory to a map of injector factories keyed by class.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.IssueSearchFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_IssueSearchFragment.IssueSearchFragmentSubcomponent.class)
public abstract class MainActivityModule_IssueSearchFragment {
  private MainActivityModule_IssueSearchFragment() {}

  /**
   * Puts the subcomponent factory into the map under IssueSearchFragment.class; a second binding
   * with the same key anywhere in the graph would make Dagger reject the build.
   */
  @Binds
  @IntoMap
  @ClassKey(IssueSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(IssueSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface IssueSearchFragmentSubcomponent extends AndroidInjector<IssueSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IssueSearchFragment> {}
  }
}
