/*
 * Builds a PushUtil purely through its constructor, passing a Context, a PreferenceHelper, a
 * ConnectionManager and an SnsConnectionManager; no fields are injected afterwards. The providers
 * are stored by the constructor or create and are resolved only when get runs.
 */
package com.zalvono.activeinsight.util;

import android.content.Context;

import com.zalvono.activeinsight.net.ConnectionManager;
import com.zalvono.activeinsight.net.SnsConnectionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushUtil_Factory implements Factory<PushUtil> {
    private final Provider<Context> contextProvider;

    private final Provider<PreferenceHelper> preferenceHelperProvider;

    private final Provider<ConnectionManager> connectionManagerProvider;

    private final Provider<SnsConnectionManager> snsConnectionManagerProvider;

    public PushUtil_Factory(
            Provider<Context> contextProvider,
            Provider<PreferenceHelper> preferenceHelperProvider,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<SnsConnectionManager> snsConnectionManagerProvider) {
        this.contextProvider = contextProvider;
        this.preferenceHelperProvider = preferenceHelperProvider;
        this.connectionManagerProvider = connectionManagerProvider;
        this.snsConnectionManagerProvider = snsConnectionManagerProvider;
    }

    @Override
    public PushUtil get() {
        // Java evaluates arguments left to right, so the providers are asked in the order context,
        // preference helper, connection manager, snsConnectionManagerProvider; if a provider
        // throws, the later ones are never called and no PushUtil is built.
        return new PushUtil(
                contextProvider.get(),
                preferenceHelperProvider.get(),
                connectionManagerProvider.get(),
                snsConnectionManagerProvider.get());
    }

    public static PushUtil_Factory create(
            Provider<Context> contextProvider,
            Provider<PreferenceHelper> preferenceHelperProvider,
            Provider<ConnectionManager> connectionManagerProvider,
            Provider<SnsConnectionManager> snsConnectionManagerProvider) {
        return new PushUtil_Factory(
                contextProvider, preferenceHelperProvider, connectionManagerProvider, snsConnectionManagerProvider);
    }

    /**
     * Same construction as get, but the caller supplies the four dependencies, so no provider is
     * involved.
     */
    public static PushUtil newInstance(Context context, PreferenceHelper preferenceHelper, ConnectionManager connectionManager, SnsConnectionManager snsConnectionManager) {
        return new PushUtil(context, preferenceHelper, connectionManager, snsConnectionManager);
    }
}
