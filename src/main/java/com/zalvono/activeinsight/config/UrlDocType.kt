/*
 * Builds the help, support-form and privacy-policy links the app opens. Each constant holds a
 * fixed address that getUri parses. For CONTACT_SUPPORT only, and only when a context is given,
 * getUri first appends a query string carrying protocol versions, language, app name and version,
 * platform and a JSON device summary.
 */
package com.zalvono.activeinsight.config

import android.content.Context
import android.net.Uri
import android.os.Build
import com.zalvono.activeinsight.util.ISOUtils
import com.zalvono.activeinsight.util.Logger
import com.zalvono.activeinsight.util.PackageUtil
import org.json.JSONException
import org.json.JSONObject

enum class UrlDocType(private val uri: String) {
    FAQ("https://www.vendor.example/knowledgebase/DSM/tutorial/Service_Application/How_to_monitor_NAS_using_Active_Insight"),
    CONTACT_SUPPORT("https://mobile.vendor.example/mform/support_form.htm"),
    PRIVACY("https://www.vendor.example/company/legal/privacy");

    companion object {
        private const val KEY_LANG = "lang"
        private const val KEY_PROTOCOL_VERSION = "protocol_ver"
        private const val KEY_APP_NAME = "app_name"
        private const val STR_APP_NAME = "ActiveInsight"
        private const val KEY_APP_VERSION = "app_version"
        private const val KEY_PLATFORM = "platform"
        private const val STR_ANDROID = "Android"
        private const val KEY_ACCOUNT_PROTOCOL_VER = "account_protocol_ver"
        private const val KEY_DEV_INFO = "dev_info"
    }

    /**
     * Passing no context, which is the default, leaves even the support link bare, because
     * appendSupportParams then returns the raw string unchanged.
     */
    fun getUri(context: Context? = null): Uri {
        if (this == CONTACT_SUPPORT) {
            return Uri.parse(appendSupportParams(context, uri))
        }
        return Uri.parse(uri)
    }

    private fun appendSupportParams(context: Context?, rawUri: String): String {
        context ?: return rawUri
        // A missing language becomes an empty value, giving lang= in the query rather than
        // dropping the key.
        val language: String = ISOUtils.getLanguageString(context) ?: ""
        return "$rawUri?" +
            "$KEY_PROTOCOL_VERSION=1" +
            "&$KEY_LANG=$language" +
            "&$KEY_APP_NAME=$STR_APP_NAME" +
            "&$KEY_PLATFORM=$STR_ANDROID" +
            "&$KEY_APP_VERSION=${PackageUtil.getVersionName(context)}" +
            "&$KEY_ACCOUNT_PROTOCOL_VER=1" +
            "&$KEY_DEV_INFO=${getDeviceDataInfo()}"
    }

    /**
     * Produces JSON text such as {"RELEASE":"14","SDK_INT":34,...}; if a put throws, the keys
     * added before it stay and the rest are omitted.
     */
    private fun getDeviceDataInfo(): String {
        return JSONObject().apply {
            try {
                put("RELEASE", Build.VERSION.RELEASE)
                put("SDK_INT", Build.VERSION.SDK_INT)
                put("MANUFACTURER", Build.MANUFACTURER)
                put("MODEL", Build.MODEL)
            } catch (e: JSONException) {
                Logger.e("UrlDocType $e")
            }
        }.toString()
    }
}
