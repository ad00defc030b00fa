/*
 * Injects an IssueSupportTicketActivity with two inherited dependencies. The dispatching android
 * injector comes from DaggerAppCompatActivity's injector method. The AppUpdateViewModel.Factory is
 * set through BaseAppUpdateEventActivity's static setter. Both values are drawn from their
 * providers during injectMembers, in that order.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.base.component.BaseAppUpdateEventActivity_MembersInjector;
import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class IssueSupportTicketActivity_MembersInjector implements MembersInjector<IssueSupportTicketActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the factory for the update view model. Its get is deferred to injectMembers, so each
   * injection may receive a new factory if the binding is unscoped.
   */
  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  public IssueSupportTicketActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
  }

  public static MembersInjector<IssueSupportTicketActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    // The two providers are passed in the same order as the constructor's parameters. Swapping
    // them would not compile, because their generic types differ.
    return new IssueSupportTicketActivity_MembersInjector(androidInjectorProvider, mUpdateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueSupportTicketActivity instance) {
    // Set first, so the field from the top of the hierarchy is filled before the one
    // BaseAppUpdateEventActivity declares.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The factory field lives in BaseAppUpdateEventActivity, so its own static setter is reused
    // rather than writing the field from this package.
    BaseAppUpdateEventActivity_MembersInjector.injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
  }
}
