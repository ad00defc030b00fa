/*
 * Creates one PreferenceManager per session id from the possibly null KsHelper and the Gson inside
 * SynoGson.
 */
package com.zalvono.activeinsight.provider

import com.zalvono.activeinsight.manager.PreferenceManager
import com.zalvono.activeinsight.provider.base.AbsSessionProvider
import com.zalvono.sylib.security.KsHelper
import com.zalvono.sylib.synogson.SynoGson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceManagerProvider @Inject constructor(
    private val mKsHelper: KsHelper?
) : AbsSessionProvider<PreferenceManager>() {

    /**
     * This field is injected after construction, so calling newInstance before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var mSynoGson: SynoGson

    override fun newInstance(id: String): PreferenceManager {
        return PreferenceManager(
            mKsHelper,
            mSynoGson.mGson,
            id
        )
    }
}
