package com.zalvono.activeinsight.config

import com.zalvono.activeinsight.util.PropertiesUtil
import com.zalvono.sylibx.gdprhelper.AppType

object ActiveInsightConfig {

    private const val DEV = false
    //API server site
    val API_SITE = PropertiesUtil.getProperty("api_site", "https://insight.vendor.example")

    // API region : extra query param, null when none is needed
    val AUTH_API_REGION: String? = null

    // URL scheme the auth server redirects back to
    val AUTH_CALLBACK_SCHEME = "vendoractiveinsight"

    /**
     * The {0} segment is left in the string as is; callers must substitute it before use.
     */
    val SUPPORT_TICKET_URL = "https://account.vendor.example/support/{0}/detail"

    private const val CHINA = false
    // SNS API server site
    val SNS_SITE = PropertiesUtil.getProperty("sns_site", "https://sns.vendor.example:8089")
    val DOWNLOAD_CENTER_SITE = "https://mobileupdate.vendor-cn.example/getDownloadUrls"
    const val CAN_ENABLE_UDC = true

    /**
     * UDC switching follows CAN_ENABLE_UDC, and push service is always enabled.
     */
    val GDPR_APP_TYPE = AppType.global().udc(CAN_ENABLE_UDC).pushService(true)
    // Hosts the WebView is limited to
    val WEB_VIEW_HOST_PATTERN = "(account|identity|signin)\\.(vendor|vendor-cn)\\.example"
}
