/*
 * Fills PreferenceHelper's two field dependencies, the Gson wrapper and the PersistentCookieJar,
 * on an object that already exists. injectMembers queries both providers and writes through static
 * setters that PreferenceHelper_Factory also calls after construction, which keeps the two paths
 * consistent.
 */
package com.zalvono.activeinsight.util;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreferenceHelper_MembersInjector implements MembersInjector<PreferenceHelper> {
    private final Provider<SynoGson> mSynoGsonProvider;

    private final Provider<PersistentCookieJar> mCookieJarProvider;

    public PreferenceHelper_MembersInjector(
            Provider<SynoGson> mSynoGsonProvider,
            Provider<PersistentCookieJar> mCookieJarProvider) {
        this.mSynoGsonProvider = mSynoGsonProvider;
        this.mCookieJarProvider = mCookieJarProvider;
    }

    public static MembersInjector<PreferenceHelper> create(
            Provider<SynoGson> mSynoGsonProvider,
            Provider<PersistentCookieJar> mCookieJarProvider) {
        return new PreferenceHelper_MembersInjector(mSynoGsonProvider, mCookieJarProvider);
    }

    /**
     * The Gson wrapper is written before the cookie jar; both fields are set only after this
     * method returns.
     */
    @Override
    public void injectMembers(PreferenceHelper instance) {
        injectMSynoGson(instance, mSynoGsonProvider.get());
        injectMCookieJar(instance, mCookieJarProvider.get());
    }

    public static void injectMSynoGson(PreferenceHelper instance, SynoGson mSynoGson) {
        instance.mSynoGson = mSynoGson;
    }

    /**
     * Assigns the field directly, so mCookieJar must be reachable from this package.
     */
    public static void injectMCookieJar(PreferenceHelper instance,
            PersistentCookieJar mCookieJar) {
        instance.mCookieJar = mCookieJar;
    }
}
