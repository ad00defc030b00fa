/*
 * Holds a device's basic identity and state, read from snake_case JSON keys into nullable private
 * fields. Each public getter turns null into the same fallback as the constructor default, so
 * callers never see null.
 */
package com.zalvono.activeinsight.data.remote

import com.google.gson.annotations.SerializedName

data class DeviceBasicVo(
    @SerializedName("model") private val _model: String? = "",
    @SerializedName("serial_number") private val _serialNumber: String? = "",
    @SerializedName("hostname") private val _hostname: String? = "",
    @SerializedName("mode")
    private val _mode: String? = "initializing",
    @SerializedName("status_ready") private val _statusReady: Boolean? = false,
    @SerializedName("last_upload_time") private val _lastUploadTime: Long? = 0L
) {
    /**
     * A missing or null model reads as an empty string, as do serialNumber and hostname below.
     */
    val model: String
        get() = this._model ?: ""

    val serialNumber: String
        get() = this._serialNumber ?: ""

    val hostname: String
        get() = this._hostname ?: ""

    /**
     * A missing or null mode reads as "initializing", which matches the constructor default.
     */
    @Deprecated("use DeviceVo.mode instead")
    val mode: String
        get() = this._mode ?: "initializing"

    val statusReady: Boolean
        get() = this._statusReady ?: false

    val lastUploadTime: Long
        get() = this._lastUploadTime ?: 0L
}
