/*
 * Registers an injector for FcmTaskJobIntentService. A map entry keyed by the service class points
 * at a subcomponent factory, so dagger.android can find it by class and inject the service's
 * fields. The subcomponent has no scope annotation and installs no modules.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.service.FcmTaskJobIntentService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PushServiceBindingModule_FcmTaskJobIntentService.FcmTaskJobIntentServiceSubcomponent.class)
public abstract class PushServiceBindingModule_FcmTaskJobIntentService {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private PushServiceBindingModule_FcmTaskJobIntentService() {}

  @Binds
  @IntoMap
  @ClassKey(FcmTaskJobIntentService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FcmTaskJobIntentServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface FcmTaskJobIntentServiceSubcomponent extends AndroidInjector<FcmTaskJobIntentService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FcmTaskJobIntentService> {
    }
  }
}
