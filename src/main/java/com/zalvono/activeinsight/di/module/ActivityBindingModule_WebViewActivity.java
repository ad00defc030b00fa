/*
 * Registers an injector for WebViewActivity. A map entry keyed by the activity class points at the
 * factory of an activity-scoped subcomponent without extra modules, which lets dagger.android find
 * the factory by class and inject the activity.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.activity.WebViewActivity;
import com.zalvono.activeinsight.di.scope.ActivityScoped;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBindingModule_WebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivityBindingModule_WebViewActivity {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private ActivityBindingModule_WebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WebViewActivitySubcomponent.Factory builder);

  @ActivityScoped
  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {
    }
  }
}
