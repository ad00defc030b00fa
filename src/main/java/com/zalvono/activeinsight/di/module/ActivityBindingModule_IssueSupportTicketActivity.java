/*
 * Registers an injector for IssueSupportTicketActivity. A map entry keyed by the activity class
 * points at the factory of an activity-scoped subcomponent. Unlike a bare subcomponent, this one
 * installs IssueSupportTicketActivityModule, so bindings from that module can be injected into the
 * activity alongside those inherited from the parent component.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.IssueSupportTicketActivity;
import com.zalvono.activeinsight.di.module.activity.IssueSupportTicketActivityModule;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_IssueSupportTicketActivity.IssueSupportTicketActivitySubcomponent.class)
public abstract class ActivityBindingModule_IssueSupportTicketActivity {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private ActivityBindingModule_IssueSupportTicketActivity() {}

  @Binds
  @IntoMap
  @ClassKey(IssueSupportTicketActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      IssueSupportTicketActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent(
      modules = {
          IssueSupportTicketActivityModule.class
      }
  )
  public interface IssueSupportTicketActivitySubcomponent extends AndroidInjector<IssueSupportTicketActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<IssueSupportTicketActivity> {
    }
  }
}
