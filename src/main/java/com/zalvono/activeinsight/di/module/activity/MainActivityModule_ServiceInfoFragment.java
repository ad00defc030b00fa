/*
 * Lets dagger.android inject ServiceInfoFragment by declaring a FragmentScoped subcomponent for it
 * and registering its factory in the class-keyed map of injector factories.
 */
package com.zalvono.activeinsight.di.module.activity;

import com.zalvono.activeinsight.component.fragment.ServiceInfoFragment;
import com.zalvono.activeinsight.di.scope.FragmentScoped;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = MainActivityModule_ServiceInfoFragment.ServiceInfoFragmentSubcomponent.class)
public abstract class MainActivityModule_ServiceInfoFragment {
  private MainActivityModule_ServiceInfoFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ServiceInfoFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ServiceInfoFragmentSubcomponent.Factory builder);

  @Subcomponent
  @FragmentScoped
  public interface ServiceInfoFragmentSubcomponent extends AndroidInjector<ServiceInfoFragment> {
    /**
     * Dagger implements this factory. Its create call receives the ServiceInfoFragment instance,
     * and the injector it returns fills that fragment's injected members.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ServiceInfoFragment> {}
  }
}
