/*
 * Sets a SplashActivity's injected fields from three providers each time injectMembers runs. The
 * providers are kept from construction, and get is called on each one per injection. The Android
 * injector field is written first, then the session manager, then UDCHelper. The static inject
 * methods let other code write one field at a time.
 */
package com.zalvono.activeinsight.component.activity;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.UDCHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<UDCHelper> mUDCHelperProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<UDCHelper> mUDCHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mUDCHelperProvider = mUDCHelperProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<UDCHelper> mUDCHelperProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, mSessionManagerProvider, mUDCHelperProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The Android injector comes from the shared DaggerAppCompatActivity injector and is set
    // before the activity's own fields.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMUDCHelper(instance, mUDCHelperProvider.get());
  }

  /**
   * This is a direct field write, so mSessionManager cannot be private in SplashActivity.
   */
  public static void injectMSessionManager(SplashActivity instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMUDCHelper(SplashActivity instance, UDCHelper mUDCHelper) {
    instance.mUDCHelper = mUDCHelper;
  }
}
