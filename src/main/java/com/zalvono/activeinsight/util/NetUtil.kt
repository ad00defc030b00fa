/*
 * Classifies the device's network state using ConnectivityManager, WifiManager and
 * TelephonyManager. getNetworkStatus combines the active network type with a scan for VPN
 * transports. With no active network, it reports NO_CONNECTION if Wi-Fi or mobile data is switched
 * on and OFF otherwise. With an active network, a VPN takes precedence, then Wi-Fi versus any
 * other type. The lookup helpers return false, or the none sentinel, when a context or system
 * service is unavailable.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager

object NetUtil {
    enum class NetworkStatus {
        OFF,
        NO_CONNECTION,
        VPN_CONNECTED,
        NON_WIFI_CONNECTED,
        WIFI_CONNECTED
    }

    /**
     * Sentinel type used when the connectivity service or an active network is missing.
     */
    private const val CONNECTIVITY_TYPE_NONE = -1

    fun getNetworkStatus(context: Context): NetworkStatus {
        val type = getActiveNetworkType(context)
        // The VPN scan runs even with no active network, but its result only matters once a
        // network exists.
        val useVPN = maybeConnectWithVPN(context)
        return when {
            type == CONNECTIVITY_TYPE_NONE -> {
                when {
                    isWifiEnabled(context) || isMobileDataEnabled(context) -> NetworkStatus.NO_CONNECTION
                    else -> NetworkStatus.OFF
                }
            }
            // Checked before the Wi-Fi type, so a VPN running over Wi-Fi reports VPN_CONNECTED.
            useVPN -> NetworkStatus.VPN_CONNECTED
            type == ConnectivityManager.TYPE_WIFI -> NetworkStatus.WIFI_CONNECTED
            else -> NetworkStatus.NON_WIFI_CONNECTED
        }
    }

    fun isNetworkOffline(context: Context): Boolean {
        // Both OFF and NO_CONNECTION count as offline; VPN and any connected type do not.
        return getNetworkStatus(context).let { it == NetworkStatus.OFF || it == NetworkStatus.NO_CONNECTION }
    }

    // True if the Wi-Fi radio is switched on, whether or not it is connected
    fun isWifiEnabled(context: Context): Boolean {
        val cxt = context.applicationContext ?: return false
        val wm = cxt.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return false
        return wm.isWifiEnabled
    }

    // True if a SIM is ready and mobile data is switched on, whether or not it is connected
    fun isMobileDataEnabled(context: Context): Boolean {
        val cxt = context.applicationContext ?: return false
        val tm = cxt.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return false
        // A missing mobile_data setting defaults to 1, so it counts as enabled whenever the SIM is
        // ready.
        return tm.simState == TelephonyManager.SIM_STATE_READY && Settings.Global.getInt(cxt.contentResolver, "mobile_data", 1) == 1
    }

    fun getActiveNetworkType(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return CONNECTIVITY_TYPE_NONE
        return cm.activeNetworkInfo?.type ?: CONNECTIVITY_TYPE_NONE
    }

    fun isNetworkConnected(context: Context): Boolean {
        val cxt = context.applicationContext ?: return false
        val cm = cxt.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        return cm.activeNetworkInfo?.isConnected == true
    }

    fun maybeConnectWithVPN(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networks = manager.allNetworks

        // Scans every network, not just the active one, so any network with a VPN transport makes
        // this true.
        return networks != null && networks.any { network ->
            network != null && manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    }
}
