/*
 * Exposes connectivity as a LiveData of Booleans. It is seeded from the active network at
 * construction, then updated by a default-network callback that posts true on onAvailable and
 * false on onLost. The callback is registered only while the LiveData has active observers.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

class NetworkLiveData(val context: Context) : LiveData<Boolean>() {
    private var connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private var networkCallback: ConnectivityManager.NetworkCallback = NetworkCallback(this)

    init {
        // postValue delivers the value on the main thread, so this initial value can be posted
        // from any thread.
        postValue(connectivityManager?.activeNetworkInfo?.run { isConnected } ?: false)
    }

    override fun onActive() {
        super.onActive()
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityManager?.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Holds the LiveData it updates; onActive and onInactive register and unregister this same
     * instance.
     */
    class NetworkCallback(private val liveData: NetworkLiveData) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            liveData.postValue(true)
        }

        override fun onLost(network: Network) {
            liveData.postValue(false)
        }
    }
}
