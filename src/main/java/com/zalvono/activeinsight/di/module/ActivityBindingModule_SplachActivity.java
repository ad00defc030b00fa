/*
 * Registers an injector for SplashActivity. A map entry keyed by the activity class points at the
 * factory of an activity-scoped subcomponent without extra modules, which lets dagger.android find
 * the factory by class and inject the activity.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.SplashActivity;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_SplachActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBindingModule_SplachActivity {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private ActivityBindingModule_SplachActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {
    }
  }
}
