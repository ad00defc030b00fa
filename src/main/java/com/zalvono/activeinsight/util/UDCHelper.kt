/*
 * Routes diagnostic collection through Firebase Analytics and Crashlytics and keeps the on/off
 * choice in GeneralPrefs. The prefs arrive through the constructor, but both Firebase clients
 * arrive by field injection, so every member except the isEnabled getter needs injection to have
 * finished first. Setting isEnabled pushes the flag to both SDKs and then stores it, while reading
 * it consults only the stored value.
 */
package com.zalvono.activeinsight.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A wrapper class, which wraps third party libraries for user diagnostic collection (UDC).
 */
@Singleton
class UDCHelper @Inject constructor(private val mGeneralPrefs: GeneralPrefs) {
    @Inject
    internal lateinit var mAnalytics: FirebaseAnalytics

    @Inject
    internal lateinit var mCrashlytics: FirebaseCrashlytics

    var isEnabled: Boolean
        get() = mGeneralPrefs.udcSetting.enable
        set(enable) {
            mCrashlytics.setCrashlyticsCollectionEnabled(enable)
            mAnalytics.setAnalyticsCollectionEnabled(enable)

            mGeneralPrefs.udcSetting.enable = enable
        }

    /**
     * A null bundle logs the event with no parameters.
     */
    fun logEvent(event: String, bundle: Bundle? = null) = mAnalytics.logEvent(event, bundle)

    fun deleteUnsentReport() = mCrashlytics.deleteUnsentReports()

    @SuppressWarnings("detekt.EmptyCatchBlock")
    fun logException(tag: String, msg: String, tr: Throwable? = null) {
        // An Exception thrown while setting keys or recording is swallowed, so it does not reach
        // the caller.
        try {
            with(mCrashlytics) {
                setCustomKey("tag", tag)
                setCustomKey("msg", msg)
                if (tr == null) {
                    // Without a throwable, a private placeholder exception is recorded, so the tag
                    // and msg keys still travel with a report.
                    recordException(MibEmptyException())
                } else {
                    setCustomKey("throwable", tr.toString())
                    recordException(tr)
                }
            }
        } catch (ex: Exception) {
            // no-op
        }
    }

    /**
     * The task is not awaited. The result is returned only if the check has already completed
     * successfully, and a pending or failed check yields null.
     */
    fun hasUnsentReport(): Boolean? = mCrashlytics.checkForUnsentReports().takeIf { it.isSuccessful }?.result

    private class MibEmptyException : Exception()
}
