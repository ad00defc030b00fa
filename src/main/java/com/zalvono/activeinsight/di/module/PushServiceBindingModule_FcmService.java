/*
 * Registers a subcomponent that injects FcmService. The @Binds @IntoMap method puts that
 * subcomponent's factory into Dagger's map of AndroidInjector factories under the FcmService class
 * key, where dagger.android looks it up to inject the service.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.service.FcmService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = PushServiceBindingModule_FcmService.FcmServiceSubcomponent.class)
public abstract class PushServiceBindingModule_FcmService {
  /**
   * The private constructor stops subclassing, since the class only carries binding declarations.
   */
  private PushServiceBindingModule_FcmService() {}

  @Binds
  @IntoMap
  @ClassKey(com.zalvono.activeinsight.service.FcmService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FcmServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface FcmServiceSubcomponent extends AndroidInjector<com.zalvono.activeinsight.service.FcmService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<com.zalvono.activeinsight.service.FcmService> {}
  }
}
