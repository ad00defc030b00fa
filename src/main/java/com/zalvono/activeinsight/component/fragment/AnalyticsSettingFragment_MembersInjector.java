/*
 * Fills an AnalyticsSettingFragment's dependencies. Each time injectMembers runs, it calls get on
 * both stored providers and sets the inherited dispatching Android injector through the
 * dagger.android helper, then the mUDCHelper field.
 */
package com.zalvono.activeinsight.component.fragment;

import com.zalvono.activeinsight.util.UDCHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class AnalyticsSettingFragment_MembersInjector implements MembersInjector<AnalyticsSettingFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UDCHelper> mUDCHelperProvider;

  public AnalyticsSettingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UDCHelper> mUDCHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mUDCHelperProvider = mUDCHelperProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface; the result is
   * the same as calling the constructor.
   */
  public static MembersInjector<AnalyticsSettingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UDCHelper> mUDCHelperProvider) {
    return new AnalyticsSettingFragment_MembersInjector(androidInjectorProvider, mUDCHelperProvider);
  }

  @Override
  public void injectMembers(AnalyticsSettingFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMUDCHelper(instance, mUDCHelperProvider.get());
  }

  /**
   * Because it is static, it can set this one field without building an injector; the value is
   * assigned as given, null included.
   */
  public static void injectMUDCHelper(AnalyticsSettingFragment instance, UDCHelper mUDCHelper) {
    instance.mUDCHelper = mUDCHelper;
  }
}
