/*
 * Sets the two injectable fields of the DownloadApkWarningDialog nested in
 * BaseAppUpdateEventActivity. The two providers are stored once. Each injectMembers call then
 * takes a new value from each. The Android injector is assigned through
 * DaggerDialogFragment_MembersInjector and the update view-model factory through this class's
 * static setter, in that order.
 */
package com.zalvono.activeinsight.base.component;

import com.zalvono.activeinsight.component.viewmodel.AppUpdateViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector implements MembersInjector<BaseAppUpdateEventActivity.DownloadApkWarningDialog> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider;

  public BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUpdateViewModelFactoryProvider = mUpdateViewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to calling the constructor; each call yields a separate injector.
   */
  public static MembersInjector<BaseAppUpdateEventActivity.DownloadApkWarningDialog> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<AppUpdateViewModel.Factory> mUpdateViewModelFactoryProvider) {
    return new BaseAppUpdateEventActivity_DownloadApkWarningDialog_MembersInjector(androidInjectorProvider, mUpdateViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseAppUpdateEventActivity.DownloadApkWarningDialog instance) {
    // Assignment runs supertype first; a failure in androidInjectorProvider.get leaves
    // mUpdateViewModelFactory unchanged.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUpdateViewModelFactory(instance, mUpdateViewModelFactoryProvider.get());
  }

  /**
   * Stores the given factory straight into the dialog's field, overwriting any earlier value
   * without checking it.
   */
  public static void injectMUpdateViewModelFactory(
      BaseAppUpdateEventActivity.DownloadApkWarningDialog instance,
      AppUpdateViewModel.Factory mUpdateViewModelFactory) {
    instance.mUpdateViewModelFactory = mUpdateViewModelFactory;
  }
}
