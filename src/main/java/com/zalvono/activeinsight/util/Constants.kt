/*
 * Collects app-wide constants. These cover an extended browser signature set for AppAuth browser
 * matching, app and server identifiers, external web links, limits and sizes, view alpha values,
 * bundle and argument keys, HTTP timeouts, named numeric literals, day-option indices and error
 * scenario names.
 */
package com.zalvono.activeinsight.util

import net.openid.appauth.browser.Browsers

object Constants {

    /**
     * U+200B, a character that takes no width when rendered.
     */
    const val ZERO_WIDTH_SPACE = "\u200B"
    const val PERCENT_ONE_HUNDRED = 100

    /**
     * A new HashSet holding AppAuth's Firefox signatures plus one extra entry; the library's own
     * set is not modified.
     */
    val FIREFOX_SIGNATURE_SET = HashSet<String>().apply {
        addAll(Browsers.Firefox.SIGNATURE_SET)
        add("ECrcwU6-sSnKJRS611PxzUizZlK90vKZAvBBd9Lm0AlQjHGcY1pqIRZFnXjZoZI1I4JVEAsWza_oDRwrQMVEZA==")
    }

    const val APP_ID_FOR_SERVER = "Android Active Insight"

    const val CUSTOMIZED_RULE_DEVICE_LIST = "devices_list"

    const val DEFAULT_PROFILE_ID = "default"

    const val CLEAN_SNOOZE = 10

    const val BADGE_MAX_COUNT = 100

    const val MIME_TYPE_PLAIN_TEXT = "text/plain"

    /**
     * External web pages referenced by the app.
     */
    const val ACTIVE_INSIGHT_WEB_PORTAL = "https://short.vendor.example/ai"
    const val ACTIVE_INSIGHT_ISSUES = "https://insight.vendor.example/issues/"
    const val ACTIVE_INSIGHT_SUBSCRIPTION = "https://short.vendor.example/activeinsight_list"
    const val ACTIVE_INSIGHT_LEARN_MORE = "https://www.vendor.example/knowledgebase/DSM/tutorial/Service_Application/How_to_monitor_NAS_using_Active_Insight"
    const val ACTIVE_INSIGHT_ENABLE_INSTRUCTION = "https://short.vendor.example/enableaiinstruction"
    const val ACTIVE_INSIGHT_SOFTWARE_SPEC = "https://short.vendor.example/aisoftwarespec"
    const val ACTIVE_INSIGHT_PROFILE_BASIC = "https://short.vendor.example/sa_profile_basic"
    const val ACTIVE_INSIGHT_GRACE_PERIOD = "https://short.vendor.example/aigraceperiod"
    const val ACTIVE_INSIGHT_DEMO_SITE = "https://short.vendor.example/aidemosite"
    const val ACTIVE_INSIGHT_ACCOUNT_DELEGATE = "https://kb.vendor.example/DSM/tutorial/Active_Insight_Management#account-delegation"
    const val ACTIVE_INSIGHT_LEARN_MORE_FOR_DELEGATE = "https://short.vendor.example/9mcwr"

    const val ISSUE_CHUNK_SIZE = 20

    /**
     * Alpha values on the 0 to 1 scale, for views in the disabled and enabled states.
     */
    const val DISABLED_VIEW_ALPHA = 0.4f
    const val ENABLED_VIEW_ALPHA = 1.0f

    // Used in gson
    const val GSON_HTML_ESCAPE = "htmlEscape"

    const val GOOGLE_PLAY_STORE_PACKAGE_NAME = "com.android.vending"
    /**
     * A package id must be appended after "id=" to form a store page address.
     */
    const val GOOGLE_PLAY_STORE_URL_BASE = "https://play.google.com/store/apps/details?id="

    const val SEARCH_ID_MODEL = "model"
    const val SEARCH_ID_PROFILE = "profile"
    const val SEARCH_ID_RESOLVED_TYPE = "resolved_type"

    const val STR_BACKEND = "Backend"
    const val STR_SNS = "SNS"
    const val STR_SITES = "Sites"

    const val HTTP_METHOD_GET = "GET"

    const val KEY_BUNDLE_ARGUMENTS = "arguments"


    // for issue
    const val KEY_ISSUE_ID = "issue_id"

    const val ARGS_ISSUE_ID = "issueId"
    const val ARGS_USER_ID = "userId"
    const val ARGS_NOTIFICATION_ID = "notificationId"

    // http
    const val CONNECTION_TIMEOUT_SEC = 30L
    /**
     * Both timeouts are Long values measured in seconds.
     */
    const val READ_TIMEOUT_SEC = 30L


    const val GDPR_PROMOTE_ON_UPDATE = false

    /**
     * ZERO, ONE_HUNDRED, ONE_THOUSAND and TEN_THOUSAND are Int, while the rest are Long, so mixing
     * the two groups may need an explicit conversion.
     */
    const val ZERO = 0
    const val ONE = 1L
    const val TWO = 2L
    const val THREE = 3L
    const val FOUR = 4L
    const val FIVE = 5L
    const val SIX = 6L
    const val SEVEN = 7L
    const val TEN = 10L
    const val TWENTY = 20L
    const val THIRTY = 30L
    const val FIFTEEN = 15L
    const val ONE_HUNDRED = 100
    const val ONE_THOUSAND = 1000
    const val TEN_THOUSAND = 10_000

    /**
     * Zero-based positions for day options running from 0 to 9, not day counts: DAY_10 is 7 and
     * DAY_30 is 9.
     */
    const val DAY_1 = 0
    const val DAY_2 = 1
    const val DAY_3 = 2
    const val DAY_4 = 3
    const val DAY_5 = 4
    const val DAY_6 = 5
    const val DAY_7 = 6
    const val DAY_10 = 7
    const val DAY_20 = 8
    const val DAY_30 = 9

    // errors
    const val ERROR_SCENARIO_REQUIRE_LOGOUT = "REQUIRE_LOGOUT"
    const val ERROR_SCENARIO_FETCH_ISSUE = "FETCH_ISSUE"
    const val ERROR_SCENARIO_SWITCH_TO = "SWITCH_TO"
}
