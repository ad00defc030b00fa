/*
 * Fills the three field dependencies of a ConnectionManager that already exists. injectMembers
 * pulls one value from each stored provider and hands it to a static setter;
 * ConnectionManager_Factory calls the same setters directly after construction, so both paths
 * write the fields the same way.
 */
package com.zalvono.activeinsight.net;

import com.zalvono.activeinsight.util.PreferenceHelper;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConnectionManager_MembersInjector implements MembersInjector<ConnectionManager> {
    private final Provider<SynoGson> mGsonProvider;

    private final Provider<OkHttpClient> mClientProvider;

    private final Provider<PreferenceHelper> mPreferenceHelperProvider;

    public ConnectionManager_MembersInjector(
            Provider<SynoGson> mGsonProvider,
            Provider<OkHttpClient> mClientProvider,
            Provider<PreferenceHelper> mPreferenceHelperProvider) {
        this.mGsonProvider = mGsonProvider;
        this.mClientProvider = mClientProvider;
        this.mPreferenceHelperProvider = mPreferenceHelperProvider;
    }

    public static MembersInjector<ConnectionManager> create(
            Provider<SynoGson> mGsonProvider,
            Provider<OkHttpClient> mClientProvider,
            Provider<PreferenceHelper> mPreferenceHelperProvider) {
        return new ConnectionManager_MembersInjector(
                mGsonProvider, mClientProvider, mPreferenceHelperProvider);
    }

    /**
     * Each provider is asked for its value at the moment of injection, not when this injector is
     * created; whether a shared or a new object comes back depends on how that provider is bound.
     */
    @Override
    public void injectMembers(ConnectionManager instance) {
        injectMGson(instance, mGsonProvider.get());
        injectMClient(instance, mClientProvider.get());
        injectMPreferenceHelper(instance, mPreferenceHelperProvider.get());
    }

    /**
     * Writes the field directly, so ConnectionManager's mGson must stay visible to this package;
     * making it private would stop this line from compiling.
     */
    public static void injectMGson(ConnectionManager instance, SynoGson mGson) {
        instance.mGson = mGson;
    }

    public static void injectMClient(ConnectionManager instance, OkHttpClient mClient) {
        instance.mClient = mClient;
    }

    public static void injectMPreferenceHelper(ConnectionManager instance,
            PreferenceHelper mPreferenceHelper) {
        instance.mPreferenceHelper = mPreferenceHelper;
    }
}
