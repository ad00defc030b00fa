/*
 * Builds one ConnectionManager per session id from the id's own preferences and ApiService,
 * fetched through their providers. This means it shares their per-id instances while they stay
 * reachable.
 */
package com.zalvono.activeinsight.provider

import com.zalvono.activeinsight.net.ConnectionManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.sylib.synogson.SynoGson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionManagerProvider @Inject constructor(
    private val mGson: SynoGson,
    private val mPreferenceManagerProvider: PreferenceManagerProvider,
    private val mApiServiceProvider: ApiServiceProvider
) : AbsSessionProvider<ConnectionManager>() {

    override fun newInstance(id: String): ConnectionManager {
        return ConnectionManager(
            id,
            mGson,
            mPreferenceManagerProvider[id],
            mApiServiceProvider[id]
        )
    }
}
