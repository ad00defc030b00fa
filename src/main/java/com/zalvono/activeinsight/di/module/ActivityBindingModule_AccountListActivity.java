/*
 * Registers an injector for AccountListActivity. A map entry keyed by the activity class points at
 * the factory of an activity-scoped subcomponent that adds no modules, so dagger.android can find
 * that factory by class and inject the activity's fields.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.AccountListActivity;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_AccountListActivity.AccountListActivitySubcomponent.class)
public abstract class ActivityBindingModule_AccountListActivity {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private ActivityBindingModule_AccountListActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AccountListActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountListActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent
  public interface AccountListActivitySubcomponent extends AndroidInjector<AccountListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountListActivity> {
    }
  }
}
