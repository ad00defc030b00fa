/*
 * Injects LoginActivity.RequestLogoutDialog. injectMembers first sets the Android injector through
 * the DaggerDialogFragment helper and then writes the dialog's own mViewModelFactory from a fresh
 * provider value. The dialog receives a LoginViewModel.Factory of its own rather than sharing the
 * activity's instance.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.component.viewmodel.LoginViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_RequestLogoutDialog_MembersInjector implements MembersInjector<LoginActivity.RequestLogoutDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoginViewModel.Factory> mViewModelFactoryProvider;

  public LoginActivity_RequestLogoutDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel.Factory> mViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity.RequestLogoutDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoginViewModel.Factory> mViewModelFactoryProvider) {
    return new LoginActivity_RequestLogoutDialog_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity.RequestLogoutDialog instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so mViewModelFactory must be visible from this package.
   */
  public static void injectMViewModelFactory(LoginActivity.RequestLogoutDialog instance, LoginViewModel.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
