/*
 * Lets Dagger complete a BaseBigTitleFragment after construction by handing it a dispatching
 * android injector taken from a provider.
 */
package com.zalvono.activeinsight.base.component;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

/**
 * BaseBigTitleFragment declares no injected fields of its own. Only the android injector inherited
 * from DaggerDialogFragment is set.
 */
public final class BaseBigTitleFragment_MembersInjector implements MembersInjector<BaseBigTitleFragment> {
  /**
   * Stored without being resolved. get is called only inside injectMembers, so every injection
   * receives whatever the binding yields at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public BaseBigTitleFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BaseBigTitleFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new BaseBigTitleFragment_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseBigTitleFragment instance) {
    // The field write is delegated to the injector of the declaring class, DaggerDialogFragment.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
