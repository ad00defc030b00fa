/*
 * Fills the dependency fields of an App instance from Dagger providers. The constructor, or the
 * static create factory, stores one Provider per dependency; injectMembers then calls get() on
 * each and assigns the result. It first passes the android injector to DaggerApplication's own
 * injector, then sets the five App fields through the static inject methods. Those static setters
 * can also be called on their own to set a single field.
 */
package com.zalvono.activeinsight;

import com.zalvono.activeinsight.manager.SessionManager;
import com.zalvono.activeinsight.util.NotificationHelper;
import com.zalvono.activeinsight.util.PushCallBack;
import com.zalvono.activeinsight.util.SynoTracer;
import com.zalvono.activeinsight.util.UDCHelper;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * Only stored here; get() is deferred until injectMembers, so constructing this injector builds
   * no dependency.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<NotificationHelper> mNotificationHelperProvider;

  private final Provider<UDCHelper> mUDCHelperProvider;

  private final Provider<SynoTracer> mSynoTracerProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<PushCallBack> mPushCallBackProvider;

  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<UDCHelper> mUDCHelperProvider, Provider<SynoTracer> mSynoTracerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<PushCallBack> mPushCallBackProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mNotificationHelperProvider = mNotificationHelperProvider;
    this.mUDCHelperProvider = mUDCHelperProvider;
    this.mSynoTracerProvider = mSynoTracerProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mPushCallBackProvider = mPushCallBackProvider;
  }

  /**
   * Same as the constructor, with the same parameter order; callers that hold only the
   * MembersInjector interface use this.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<NotificationHelper> mNotificationHelperProvider,
      Provider<UDCHelper> mUDCHelperProvider, Provider<SynoTracer> mSynoTracerProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<PushCallBack> mPushCallBackProvider) {
    return new App_MembersInjector(androidInjectorProvider, mNotificationHelperProvider, mUDCHelperProvider, mSynoTracerProvider, mSessionManagerProvider, mPushCallBackProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // The androidInjector field belongs to the DaggerApplication superclass, so its own injector
    // sets it. The get() calls run in this order, so a provider that throws leaves every later
    // field unset. Each call to injectMembers asks the providers again; whether instances are
    // shared depends on their scoping.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMNotificationHelper(instance, mNotificationHelperProvider.get());
    injectMUDCHelper(instance, mUDCHelperProvider.get());
    injectMSynoTracer(instance, mSynoTracerProvider.get());
    injectMSessionManager(instance, mSessionManagerProvider.get());
    injectMPushCallBack(instance, mPushCallBackProvider.get());
  }

  /**
   * Assigns the field directly, so App's fields must stay visible to this package; making them
   * private breaks these setters.
   */
  public static void injectMNotificationHelper(App instance,
      NotificationHelper mNotificationHelper) {
    instance.mNotificationHelper = mNotificationHelper;
  }

  public static void injectMUDCHelper(App instance, UDCHelper mUDCHelper) {
    instance.mUDCHelper = mUDCHelper;
  }

  public static void injectMSynoTracer(App instance, SynoTracer mSynoTracer) {
    instance.mSynoTracer = mSynoTracer;
  }

  public static void injectMSessionManager(App instance, SessionManager mSessionManager) {
    instance.mSessionManager = mSessionManager;
  }

  public static void injectMPushCallBack(App instance, PushCallBack mPushCallBack) {
    instance.mPushCallBack = mPushCallBack;
  }
}
