/*
 * Fills in the six injected fields of a SessionManager that has already been constructed.
 * injectMembers pulls one value from each stored Provider and hands it to a static setter that
 * writes the field directly, so those fields must be visible within this package.
 * SessionManager_Factory calls the same static setters right after construction, so both paths set
 * the same fields in the same order. Calling injectMembers again on the same object overwrites
 * every field with whatever the providers return next.
 */
package com.zalvono.activeinsight.manager;

import com.zalvono.activeinsight.provider.ApiServiceProvider;
import com.zalvono.activeinsight.provider.ConnectionManagerProvider;
import com.zalvono.activeinsight.provider.DataBaseProvider;
import com.zalvono.activeinsight.provider.FilterHistoryProvider;
import com.zalvono.activeinsight.provider.PreferenceManagerProvider;
import com.zalvono.activeinsight.provider.PushUtilProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionManager_MembersInjector implements MembersInjector<SessionManager> {
  /**
   * One provider per injected field, kept in the same order as the setters below and the calls in
   * injectMembers.
   */
  private final Provider<DataBaseProvider> databaseProvider;

  private final Provider<PreferenceManagerProvider> preferenceManagerProvider;

  private final Provider<FilterHistoryProvider> filterHistoryProvider;

  private final Provider<ApiServiceProvider> apiServiceProvider;

  private final Provider<ConnectionManagerProvider> connectionManagerProvider;

  private final Provider<PushUtilProvider> pushUtilProvider;

  public SessionManager_MembersInjector(
      Provider<DataBaseProvider> databaseProvider,
      Provider<PreferenceManagerProvider> preferenceManagerProvider,
      Provider<FilterHistoryProvider> filterHistoryProvider,
      Provider<ApiServiceProvider> apiServiceProvider,
      Provider<ConnectionManagerProvider> connectionManagerProvider,
      Provider<PushUtilProvider> pushUtilProvider) {
    this.databaseProvider = databaseProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.filterHistoryProvider = filterHistoryProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.pushUtilProvider = pushUtilProvider;
  }

  /**
   * Returns the MembersInjector interface type so callers depend only on that contract; otherwise
   * it is the same as calling the constructor.
   */
  public static MembersInjector<SessionManager> create(
      Provider<DataBaseProvider> databaseProvider,
      Provider<PreferenceManagerProvider> preferenceManagerProvider,
      Provider<FilterHistoryProvider> filterHistoryProvider,
      Provider<ApiServiceProvider> apiServiceProvider,
      Provider<ConnectionManagerProvider> connectionManagerProvider,
      Provider<PushUtilProvider> pushUtilProvider) {
    return new SessionManager_MembersInjector(databaseProvider, preferenceManagerProvider, filterHistoryProvider, apiServiceProvider, connectionManagerProvider, pushUtilProvider);
  }

  /**
   * Each get() runs just before its matching assignment, so if a provider throws partway through,
   * the earlier fields already hold new values and the later ones keep their old values.
   */
  @Override
  public void injectMembers(SessionManager instance) {
    injectDatabaseProvider(instance, databaseProvider.get());
    injectPreferenceManagerProvider(instance, preferenceManagerProvider.get());
    injectFilterHistoryProvider(instance, filterHistoryProvider.get());
    injectApiServiceProvider(instance, apiServiceProvider.get());
    injectConnectionManagerProvider(instance, connectionManagerProvider.get());
    injectPushUtilProvider(instance, pushUtilProvider.get());
  }

  /**
   * Assigns the argument as given, null included, with no other work; the remaining setters follow
   * the same pattern.
   */
  public static void injectDatabaseProvider(SessionManager instance,
      DataBaseProvider databaseProvider) {
    instance.databaseProvider = databaseProvider;
  }

  public static void injectPreferenceManagerProvider(SessionManager instance,
      PreferenceManagerProvider preferenceManagerProvider) {
    instance.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static void injectFilterHistoryProvider(SessionManager instance,
      FilterHistoryProvider filterHistoryProvider) {
    instance.filterHistoryProvider = filterHistoryProvider;
  }

  public static void injectApiServiceProvider(SessionManager instance,
      ApiServiceProvider apiServiceProvider) {
    instance.apiServiceProvider = apiServiceProvider;
  }

  public static void injectConnectionManagerProvider(SessionManager instance,
      ConnectionManagerProvider connectionManagerProvider) {
    instance.connectionManagerProvider = connectionManagerProvider;
  }

  /**
   * Adding a new injected field means adding a setter here, a call in injectMembers, and a
   * matching call in SessionManager_Factory.get.
   */
  public static void injectPushUtilProvider(SessionManager instance,
      PushUtilProvider pushUtilProvider) {
    instance.pushUtilProvider = pushUtilProvider;
  }
}
