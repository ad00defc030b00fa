/*
 * Builds SessionManager objects for Dagger in two stages. get() first passes the Context and
 * SynoGson values to the SessionManager constructor. It then writes six more dependencies into the
 * new object's fields through the static setters of SessionManager_MembersInjector. Each get()
 * call asks every provider for a value and returns a new SessionManager; whether those values are
 * shared depends on how each Provider was bound. create() returns a factory, and newInstance()
 * builds the bare object without the field steps.
 */
package com.zalvono.activeinsight.manager;

import android.content.Context;

import com.zalvono.activeinsight.provider.ApiServiceProvider;
import com.zalvono.activeinsight.provider.ConnectionManagerProvider;
import com.zalvono.activeinsight.provider.DataBaseProvider;
import com.zalvono.activeinsight.provider.FilterHistoryProvider;
import com.zalvono.activeinsight.provider.PreferenceManagerProvider;
import com.zalvono.activeinsight.provider.PushUtilProvider;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManager_Factory implements Factory<SessionManager> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched until get() runs; the
   * first two feed the constructor and the remaining six feed fields.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SynoGson> mGsonProvider;

  private final Provider<DataBaseProvider> databaseProvider;

  private final Provider<PreferenceManagerProvider> preferenceManagerProvider;

  private final Provider<FilterHistoryProvider> filterHistoryProvider;

  private final Provider<ApiServiceProvider> apiServiceProvider;

  private final Provider<ConnectionManagerProvider> connectionManagerProvider;

  private final Provider<PushUtilProvider> pushUtilProvider;

  public SessionManager_Factory(
      Provider<Context> contextProvider,
      Provider<SynoGson> mGsonProvider,
      Provider<DataBaseProvider> databaseProvider,
      Provider<PreferenceManagerProvider> preferenceManagerProvider,
      Provider<FilterHistoryProvider> filterHistoryProvider,
      Provider<ApiServiceProvider> apiServiceProvider,
      Provider<ConnectionManagerProvider> connectionManagerProvider,
      Provider<PushUtilProvider> pushUtilProvider) {
    this.contextProvider = contextProvider;
    this.mGsonProvider = mGsonProvider;
    this.databaseProvider = databaseProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.filterHistoryProvider = filterHistoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.pushUtilProvider = pushUtilProvider;
  }

  /**
   * Field injection runs after construction, so the SessionManager constructor cannot use the
   * database, preference, filter-history, API, connection or push providers: those fields are
   * still unset until the lines below run.
   */
  @Override
  public SessionManager get() {
    SessionManager instance = newInstance(contextProvider.get(), mGsonProvider.get());
    // Fields are set in the same order that injectMembers uses, so both paths leave the object in
    // the same state.
    SessionManager_MembersInjector.injectDatabaseProvider(instance, databaseProvider.get());
    SessionManager_MembersInjector.injectPreferenceManagerProvider(instance, preferenceManagerProvider.get());
    SessionManager_MembersInjector.injectFilterHistoryProvider(instance, filterHistoryProvider.get());
    SessionManager_MembersInjector.injectApiServiceProvider(instance, apiServiceProvider.get());
    SessionManager_MembersInjector.injectConnectionManagerProvider(instance, connectionManagerProvider.get());
    SessionManager_MembersInjector.injectPushUtilProvider(instance, pushUtilProvider.get());
    return instance;
  }

  /**
   * Static creation method equivalent to the constructor; it takes the same eight providers in the
   * same order.
   */
  public static SessionManager_Factory create(
      Provider<Context> contextProvider,
      Provider<SynoGson> mGsonProvider,
      Provider<DataBaseProvider> databaseProvider,
      Provider<PreferenceManagerProvider> preferenceManagerProvider,
      Provider<FilterHistoryProvider> filterHistoryProvider,
      Provider<ApiServiceProvider> apiServiceProvider,
      Provider<ConnectionManagerProvider> connectionManagerProvider,
      Provider<PushUtilProvider> pushUtilProvider) {
    return new SessionManager_Factory(contextProvider, mGsonProvider, databaseProvider, preferenceManagerProvider, filterHistoryProvider, apiServiceProvider, connectionManagerProvider, pushUtilProvider);
  }

  /**
   * Runs only the constructor. A caller using this directly must also run the six field setters or
   * injectMembers, or those fields stay unset.
   */
  public static SessionManager newInstance(Context context, SynoGson mGson) {
    return new SessionManager(context, mGson);
  }
}
