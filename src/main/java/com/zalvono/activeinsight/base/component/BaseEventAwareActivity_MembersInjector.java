/*
 * Gives a BaseEventAwareActivity the dispatching android injector it inherits from
 * DaggerAppCompatActivity; no other field is touched.
 */
package com.zalvono.activeinsight.base.component;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseEventAwareActivity_MembersInjector implements MembersInjector<BaseEventAwareActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseEventAwareActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Only wraps the provider. The injector value is fetched fresh on each injectMembers call.
   */
  public static MembersInjector<BaseEventAwareActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseEventAwareActivity_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseEventAwareActivity instance) {
    // Delegates to DaggerAppCompatActivity's own injector method, which owns the field being set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
