/*
 * Registers an injector for NotificationEventReceiver. A map entry keyed by the receiver class
 * points at a subcomponent factory, so dagger.android can find it by class and inject the
 * receiver's fields. The subcomponent carries no scope annotation and installs no modules.
 */
package com.zalvono.activeinsight.di.module;

import com.zalvono.activeinsight.component.receiver.NotificationEventReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ReceiverBindingModule_NotificationReceiver.NotificationEventReceiverSubcomponent.class)
public abstract class ReceiverBindingModule_NotificationReceiver {
  /**
   * The class only carries annotations and is never instantiated.
   */
  private ReceiverBindingModule_NotificationReceiver() {}

  @Binds
  @IntoMap
  @ClassKey(NotificationEventReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      NotificationEventReceiverSubcomponent.Factory builder);

  @Subcomponent
  public interface NotificationEventReceiverSubcomponent extends AndroidInjector<NotificationEventReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NotificationEventReceiver> {
    }
  }
}
