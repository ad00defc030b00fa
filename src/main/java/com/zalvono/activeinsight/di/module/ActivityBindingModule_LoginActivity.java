/*
 * Registers a LoginActivity injector with dagger.android. A subcomponent scoped per activity gets
 * its bindings from LoginActivityModule. Its factory is bound into a multibound map keyed by
 * LoginActivity's class, so the injector can be found when a LoginActivity asks for injection.
 * Each injection creates a fresh subcomponent from that factory.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.LoginActivity;
import com.zalvono.activeinsight.di.module.activity.LoginActivityModule;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Puts the LoginActivity injector factory into the class-keyed multibound map that dagger.android
 * uses to find each activity's injector.
 */
@Module(subcomponents = ActivityBindingModule_LoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBindingModule_LoginActivity {
  /**
   * The private constructor stops anyone creating an instance; Dagger only reads the annotations.
   */
  private ActivityBindingModule_LoginActivity() {}

  /**
   * Binds the subcomponent's factory as the map value for LoginActivity.class, so injecting that
   * activity goes through this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Factory builder);

  /**
   * Scoped bindings live once per injected LoginActivity.
   */
  @ActivityScoped
  @Subcomponent(modules = LoginActivityModule.class)
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    /**
     * A factory for this subcomponent. Its create method, inherited from AndroidInjector.Factory,
     * takes the LoginActivity instance being injected.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginActivity> {
    }
  }
}
