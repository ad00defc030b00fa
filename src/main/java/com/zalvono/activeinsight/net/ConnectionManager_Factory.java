/*
 * Builds a ConnectionManager in two stages: the constructor receives the ApiService, then the Gson
 * wrapper, OkHttp client and PreferenceHelper are written into fields through
 * ConnectionManager_MembersInjector's static setters. The four providers are stored when the
 * factory is created and are only queried inside get, so nothing is resolved until an instance is
 * requested.
 */
package com.zalvono.activeinsight.net;

import com.zalvono.activeinsight.util.PreferenceHelper;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConnectionManager_Factory implements Factory<ConnectionManager> {
    private final Provider<ApiService> mApiServiceProvider;

    private final Provider<SynoGson> mGsonProvider;

    private final Provider<OkHttpClient> mClientProvider;

    private final Provider<PreferenceHelper> mPreferenceHelperProvider;

    public ConnectionManager_Factory(
            Provider<ApiService> mApiServiceProvider,
            Provider<SynoGson> mGsonProvider,
            Provider<OkHttpClient> mClientProvider,
            Provider<PreferenceHelper> mPreferenceHelperProvider) {
        this.mApiServiceProvider = mApiServiceProvider;
        this.mGsonProvider = mGsonProvider;
        this.mClientProvider = mClientProvider;
        this.mPreferenceHelperProvider = mPreferenceHelperProvider;
    }

    @Override
    public ConnectionManager get() {
        // The fields set by the following setters are still unset while the ConnectionManager
        // constructor runs, so the constructor can rely only on the ApiService.
        ConnectionManager instance = new ConnectionManager(
                mApiServiceProvider.get());
        ConnectionManager_MembersInjector.injectMGson(instance, mGsonProvider.get());
        ConnectionManager_MembersInjector.injectMClient(instance, mClientProvider.get());
        ConnectionManager_MembersInjector.injectMPreferenceHelper(instance, mPreferenceHelperProvider.get());
        return instance;
    }

    public static ConnectionManager_Factory create(
            Provider<ApiService> mApiServiceProvider,
            Provider<SynoGson> mGsonProvider,
            Provider<OkHttpClient> mClientProvider,
            Provider<PreferenceHelper> mPreferenceHelperProvider) {
        return new ConnectionManager_Factory(
                mApiServiceProvider, mGsonProvider, mClientProvider, mPreferenceHelperProvider);
    }

    /**
     * Runs only the constructor; the three field dependencies are left unset, so a caller must
     * assign them, for example with the members injector's setters.
     */
    public static ConnectionManager newInstance(ApiService mApiService) {
        return new ConnectionManager(mApiService);
    }
}
