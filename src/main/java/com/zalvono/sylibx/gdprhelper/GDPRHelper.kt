/*
 * Every call goes through one lazily built GdprPrefs. init validates and stores the AppType and
 * the earlier UDC state, and the setters record the user's choice. getAgreementInfo compares the
 * stored privacy version and app version with current values. checkAgreement either answers at
 * once or shows GdprDialogFragment, which reports to the activity's Callbacks. sShowAfterUpdate
 * decides whether an update alone brings the dialog back.
 */
package com.zalvono.sylibx.gdprhelper

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvono.sylibx.gdprhelper.internal.GdprDialogFragment
import com.zalvono.sylibx.gdprhelper.internal.GdprPrefs
import com.zalvono.sylibx.gdprhelper.internal.IDialog

/**
 * Decides whether the privacy agreement dialog must be shown and reports the result through
 * Callbacks. The consent state is kept in SharedPreferences.
 */
object GDPRHelper {
    internal const val TAG = "GDPRHelper"
    internal const val ARG_ORIENTATION = "orientation"
    internal const val ARG_CHANGE_ORIENTATION = "change_orientation"
    internal const val ARG_BUNDLE = "bundle"
    /**
     * Raising this makes every stored agreement with a lower version count as not agreed, so the
     * dialog shows again.
     */
    internal const val GDPR_PRIVACY_VERSION = 2

    private var sShowAfterUpdate = false
    private var sPrefs: GdprPrefs? = null

    /** Whether UDC was on when the app started, i.e. Firebase had been agreed to before. */
    @JvmStatic
    var sPreviousAgreeFirebase = false

    /** Supplies the app name shown in the dialogs; the app label is used when unset or null. */
    @JvmStatic
    var appNameProvider: ((Context) -> String?)? = null

    // The first Context passed in builds the shared prefs; its application context is kept.
    private fun prefs(context: Context): GdprPrefs = sPrefs ?: synchronized(this) {
        // Checked again inside the lock, so two threads arriving together build only one
        // GdprPrefs.
        sPrefs ?: GdprPrefs(context.applicationContext).also { sPrefs = it }
    }

    @JvmStatic
    fun setShowDialogAfterUpdate(show: Boolean) {
        sShowAfterUpdate = show
    }

    @JvmStatic
    fun init(context: Context, appType: AppType, udcEnabled: Boolean) {
        // Validation comes first, so an invalid AppType is never stored.
        appType.assertValid()
        prefs(context).appType = appType
        sPreviousAgreeFirebase = udcEnabled
    }

    /**
     * Until init has stored a type, a new global type without UDC or push is returned.
     */
    @JvmStatic
    fun getAppType(context: Context): AppType = prefs(context).appType ?: AppType.global()

    @JvmStatic
    fun getAgreementInfo(context: Context): AgreementInfo = with(prefs(context)) {
        // Agreed version 2 against GDPR_PRIVACY_VERSION 2 counts as agreed. An app version never
        // recorded is -1, which differs from any real version code.
        AgreementInfo(
            agreedPrivacyVersion >= GDPR_PRIVACY_VERSION,
            agreeFirebase,
            appVersion != currentAppVersion(context)
        )
    }

    /** Records agreement to the current privacy statement, with or without Firebase. */
    @JvmStatic
    fun setAgreePrivacyStatement(context: Context, agreeFirebase: Boolean) {
        with(prefs(context)) {
            agreedPrivacyVersion = GDPR_PRIVACY_VERSION
            this.agreeFirebase = agreeFirebase
            // Recording the version here clears the update flag once the user agrees.
            updateAppVersion(context)
        }
    }

    @JvmStatic
    fun setFirebaseStatus(context: Context, firebaseOn: Boolean) {
        prefs(context).agreeFirebase = firebaseOn
    }

    /**
     * Shows the agreement dialog when needed; otherwise records the app version and calls back at
     * once with byDialog false. If the dialog is already showing, it only gets the new bundle.
     * The callbacks must be an Activity, or a Fragment whose Activity implements Callbacks too.
     */
    @JvmStatic
    fun checkAgreement(callbacks: Callbacks, fragmentManager: FragmentManager, bundle: Bundle?) {
        // If a dialog is still showing under TAG, e.g. after the activity is recreated, it only
        // takes the new bundle. No second dialog is shown and no callback fires.
        val shown = fragmentManager.findFragmentByTag(TAG)
        if (shown != null) {
            (shown as? IDialog)?.updateBundle(bundle)
            return
        }
        val context = when (callbacks) {
            is Activity -> callbacks
            is Fragment -> callbacks.context
            else -> null
        } ?: throw IllegalArgumentException("Give Fragment/Activity implements Callback as first argument is required")
        // The dialog sends its result to the hosting activity, so the context itself must
        // implement Callbacks even when a Fragment is passed.
        require(context is Callbacks) { "$context must implement GDPRHelper.Callbacks" }
        if (!getAgreementInfo(context).shouldShowDialog(sShowAfterUpdate)) {
            // Recording the version first makes the info passed next report isAppUpdated false.
            prefs(context).updateAppVersion(context)
            callbacks.onGDPRAgreed(false, getAgreementInfo(context), bundle)
            return
        }
        val args = Bundle()
        // Screens that are not large are held in portrait while the dialog shows; the dialog
        // puts the saved orientation back when it finishes.
        if (context is Activity && context.resources.configuration.smallestScreenWidthDp < 600) {
            args.putBoolean(ARG_CHANGE_ORIENTATION, true)
            args.putInt(ARG_ORIENTATION, context.requestedOrientation)
            context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // The caller's bundle is nested under its own key, so it cannot clash with the orientation
        // arguments.
        if (bundle != null) args.putBundle(ARG_BUNDLE, bundle)
        GdprDialogFragment().apply { arguments = args }.show(fragmentManager, TAG)
    }

    interface Callbacks {
        fun onGDPRAgreed(byDialog: Boolean, info: AgreementInfo, extraData: Bundle?)
    }
}
