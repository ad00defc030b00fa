/*
 * Registers a MainActivity injector with dagger.android. A subcomponent scoped per activity gets
 * its bindings from MainActivityModule. Its factory is bound into a multibound map keyed by
 * MainActivity's class, so the injector can be found when a MainActivity asks for injection. Each
 * injection creates a fresh subcomponent from that factory.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.MainActivity;
import com.zalvono.activeinsight.di.module.activity.MainActivityModule;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Puts the MainActivity injector factory into the class-keyed multibound map that dagger.android
 * uses to find each activity's injector.
 */
@Module(subcomponents = ActivityBindingModule_MainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBindingModule_MainActivity {
  /**
   * The private constructor stops anyone creating an instance; Dagger only reads the annotations.
   */
  private ActivityBindingModule_MainActivity() {}

  /**
   * Binds the subcomponent's factory as the map value for MainActivity.class, so injecting that
   * activity goes through this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  /**
   * Scoped bindings live once per injected MainActivity.
   */
  @ActivityScoped
  @Subcomponent(modules = MainActivityModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * A factory for this subcomponent. Its create method, inherited from AndroidInjector.Factory,
     * takes the MainActivity instance being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {
    }
  }
}
