/*
 * Bundles eleven app-wide singletons into one injected object, so a consumer can take a single
 * constructor dependency. These cover JSON handling, the session, the network connection and
 * service, preferences and several helpers.
 */
package com.zalvono.activeinsight.util

import com.zalvono.activeinsight.manager.SessionManager
import com.zalvono.activeinsight.net.SnsConnectionManager
import com.zalvono.activeinsight.net.SnsService
import com.zalvono.sylib.synogson.SynoGson
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ToolPack @Inject constructor(
    val gson: SynoGson,
    val sessionManager: SessionManager,
    val snsConnectionManager: SnsConnectionManager,
    val profileHelper: ProfileHelper,
    val stringHelper: StringHelper,
    val customEventHelper: CustomEventHelper,
    val deviceHelper: DeviceHelper,
    val issueHelper: IssueHelper,
    val generalPrefs: GeneralPrefs,
    val snsService: SnsService,
    val udcHelper: UDCHelper
)
