/*
 * Stores a single fingerprint string in a private SharedPreferences file and creates it on the
 * first createFingerprint call.
 */
package com.zalvono.activeinsight.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object DeviceUtil {
    /**
     * Null until createFingerprint runs; before that, getFingerprint returns an empty string and
     * setFingerprint writes nothing.
     */
    private var mFingerprintPrefs: SharedPreferences? = null
    private const val FINGERPRINT = "fingerprint"

    fun createFingerprint(context: Context) {
        mFingerprintPrefs = context.getSharedPreferences(FINGERPRINT, Context.MODE_PRIVATE)

        val fingerprint = mFingerprintPrefs?.getString(FINGERPRINT, "") ?: ""
        // Only an empty or absent value is replaced, so later calls keep the stored fingerprint.
        if (fingerprint.isEmpty()) {
            val _fingerprint = Util.createFingerprint()
            setFingerprint(_fingerprint)
        }
    }

    fun getFingerprint(): String {
        return if (mFingerprintPrefs == null) "" else mFingerprintPrefs!!.getString(
            FINGERPRINT,
            ""
        ) ?: ""
    }

    fun setFingerprint(fingerprint: String) {
        if (mFingerprintPrefs != null) {
            mFingerprintPrefs!!.edit {
                putString(FINGERPRINT, fingerprint)
            }
        }
    }
}
