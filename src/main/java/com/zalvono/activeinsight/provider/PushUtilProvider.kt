/*
 * Builds one PushUtil per session id from the shared context and SnsConnectionManager plus the
 * id's own preferences and ConnectionManager. Fetching that ConnectionManager can in turn create
 * the id's ApiService and OkHttpClient.
 */
package com.zalvono.activeinsight.provider

import android.content.Context
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.activeinsight.util.PushUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PushUtilProvider @Inject constructor(
    private val mContext: Context,
    private val mSnsConnectionManager: SnsConnectionManager,
    private val mPreferenceManagerProvider: PreferenceManagerProvider,
    private val mConnectionManagerProvider: ConnectionManagerProvider

) : AbsSessionProvider<PushUtil>() {

    override fun newInstance(id: String): PushUtil {
        return PushUtil(
            mContext,
            mSnsConnectionManager,
            mPreferenceManagerProvider[id],
            mConnectionManagerProvider[id]
        )
    }
}
