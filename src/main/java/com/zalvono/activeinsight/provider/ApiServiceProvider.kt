/*
 * Builds and caches one ApiService per session id, each wrapping an OkHttpClient cached per id by
 * the nested ClientProvider. Both caches sit on the base provider's weak-reference maps. Releasing
 * one id or all ids clears the matching clients too, so the next request rebuilds both from that
 * id's session and cookie jar in PreferenceManagerProvider.
 */
package com.zalvono.activeinsight.provider

import com.zalvono.activeinsight.net.ApiService
import com.zalvono.activeinsight.net.interceptor.ApiInterceptor
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.activeinsight.provider.base.BaseSessionProvider
import com.zalvono.activeinsight.util.addDebugInterceptors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
class ApiServiceProvider @Inject constructor(
    private val mPreferenceManagerProvider: PreferenceManagerProvider
) : AbsSessionProvider<ApiService>() {

    private val clientProvider = ClientProvider(mPreferenceManagerProvider)

    override fun newInstance(id: String): ApiService {
        // getClient returns the cached client for the id, so the service and later getClient(id)
        // calls share one OkHttpClient while it stays reachable.
        return ApiService.Creator.newService(getClient(id))
    }

    override fun releaseInstance(userId: String) {
        super.releaseInstance(userId)
        clientProvider.releaseInstance(userId)
    }

    override fun releaseAll() {
        super.releaseAll()
        clientProvider.releaseAll()
    }

    fun getClient(id: String): OkHttpClient = clientProvider.get(id)

    class ClientProvider(
        private val mPreferenceManagerProvider: PreferenceManagerProvider
    ) : BaseSessionProvider<OkHttpClient>() {

        override fun newInstance(id: String): OkHttpClient {
            return createOkHttpClient(id)
        }

        private fun createOkHttpClient(id: String): OkHttpClient {
            // Session and cookie jar are read once here, and the client keeps using these objects
            // until the id is released.
            val session = mPreferenceManagerProvider[id].session
            val cookieJar = mPreferenceManagerProvider[id].cookieJar

            return OkHttpClient.Builder()
                .addInterceptor(ApiInterceptor(session))
                .addDebugInterceptors(false, cookieJar)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build()
        }
    }
}
