/*
 * Supplies a PasscodeApplication with its Android injector: it keeps a provider, and each
 * injectMembers call asks it for a DispatchingAndroidInjector to hand to DaggerApplication's
 * injection helper.
 */
package com.zalvono.sylib.passcode;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PasscodeApplication_MembersInjector implements MembersInjector<PasscodeApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public PasscodeApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface.
   */
  public static MembersInjector<PasscodeApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new PasscodeApplication_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(PasscodeApplication instance) {
    // The provider is read on each call rather than at construction, so every injection gets
    // whatever instance it returns then.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
