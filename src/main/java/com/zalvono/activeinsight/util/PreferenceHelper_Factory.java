/*
 * Creates a PreferenceHelper from an Android Context, then sets its Gson wrapper and persistent
 * cookie jar through PreferenceHelper_MembersInjector's static setters. Providers are held until
 * get is called, which resolves them in the order context, Gson, cookie jar.
 */
package com.zalvono.activeinsight.util;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.zalvono.sylib.synogson.SynoGson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceHelper_Factory implements Factory<PreferenceHelper> {
    private final Provider<Context> contextProvider;

    private final Provider<SynoGson> mSynoGsonProvider;

    private final Provider<PersistentCookieJar> mCookieJarProvider;

    public PreferenceHelper_Factory(
            Provider<Context> contextProvider,
            Provider<SynoGson> mSynoGsonProvider,
            Provider<PersistentCookieJar> mCookieJarProvider) {
        this.contextProvider = contextProvider;
        this.mSynoGsonProvider = mSynoGsonProvider;
        this.mCookieJarProvider = mCookieJarProvider;
    }

    @Override
    public PreferenceHelper get() {
        // mSynoGson and mCookieJar are unset while the constructor runs, so the constructor may
        // use only the Context.
        PreferenceHelper instance = new PreferenceHelper(contextProvider.get());
        PreferenceHelper_MembersInjector.injectMSynoGson(instance, mSynoGsonProvider.get());
        PreferenceHelper_MembersInjector.injectMCookieJar(instance, mCookieJarProvider.get());
        return instance;
    }

    public static PreferenceHelper_Factory create(
            Provider<Context> contextProvider,
            Provider<SynoGson> mSynoGsonProvider,
            Provider<PersistentCookieJar> mCookieJarProvider) {
        // Only wraps the providers; none of them is resolved here.
        return new PreferenceHelper_Factory(
                contextProvider, mSynoGsonProvider, mCookieJarProvider);
    }

    /**
     * Constructor only: the returned helper has no Gson wrapper or cookie jar until they are
     * assigned separately.
     */
    public static PreferenceHelper newInstance(Context context) {
        return new PreferenceHelper(context);
    }
}
