/*
 * Sets the two injectable fields of the AppUpdateRequiredDialog nested in
 * BaseAppUpdateEventActivity. The constructor or create stores two providers. Each injectMembers
 * call pulls one value from each provider. It assigns the dialog's Android injector through
 * DaggerDialogFragment_MembersInjector first, then the update view-model factory.
 */
package com.zalvono.activeinsight.base.component;

import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector implements MembersInjector<BaseAppUpdateEventActivity.AppUpdateRequiredDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  public BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
  }

  /**
   * Returns a fresh injector wrapping the same two providers the constructor takes.
   */
  public static MembersInjector<BaseAppUpdateEventActivity.AppUpdateRequiredDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    return new BaseAppUpdateEventActivity_AppUpdateRequiredDialog_MembersInjector(androidInjectorProvider, mUpdateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance) {
    // The Android injector goes in before the factory; if that provider throws, the factory field
    // keeps its previous value.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
  }

  /**
   * Direct field write with no check, so any value passed, null included, replaces the dialog's
   * current factory.
   */
  public static void injectMUpdateViewModelFactory(
      BaseAppUpdateEventActivity.AppUpdateRequiredDialog instance,
      AppUpdateViewModel.Factory mUpdateViewModelFactory) {
    instance.mUpdateViewModelFactory = mUpdateViewModelFactory;
  }
}
