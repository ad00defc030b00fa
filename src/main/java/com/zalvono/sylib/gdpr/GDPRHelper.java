/*
 * Serves as the static entry point for the GDPR consent flow: checkAgreement reads the stored
 * AgreementInfo and either shows the consent dialog or reports agreement to the caller at once.
 * Every state read and write goes through one lazily created GdprPrefs shared by all methods.
 * Setters that change consent call emitAgreementInfo afterwards, so subscribers of
 * getAgreementInfoOnGdrpAgreed see the new value. When a dialog is needed, the private Builder
 * packs the show-after-update flag, the saved orientation and the caller's bundle into fragment
 * arguments for an ImplGdprDialogSupport, and ViewGenerator later reads these arguments back.
 */
package com.zalvono.sylib.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalvono.sylib.gdpr.internal.GdprPrefs;
import com.zalvono.sylib.gdpr.internal.ImplGdprDialogSupport;

import io.reactivex.Observable;

public class GDPRHelper {
    /**
     * Also used as the fragment tag by which isGDPRDialogShowing and checkAgreement find a dialog
     * that is already attached.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String TAG = "GDPRHelper";
    /**
     * Keys of the argument Bundle built by Builder.build; ViewGenerator reads
     * ARG_CHANGE_ORIENTATION and ARG_ORIENTATION back to restore the activity orientation.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String ARG_ORIENTATION = "orientation";
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String ARG_CHANGE_ORIENTATION = "change_orientation";
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String ARG_BUNDLE = "bundle";
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String ARG_SHOW_AFTER_UPDATE = "show_after_update";
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final int GDPR_PRIVACY_VERSION = 2;

    /**
     * Process-wide default for showAfterUpdate, used by the three-argument checkAgreement and
     * changed only through setShowDialogAfterUpdate.
     */
    private static boolean mShowAfterUpdate = false;

    @Nullable private static GdprPrefs mPrefs;

    /**
     * Created from the first Context passed in and reused for all later calls, whatever context
     * they pass; the second null check inside the lock stops two threads that both saw null from
     * each creating an instance.
     */
    @NonNull
    private static GdprPrefs getGdprPreferences(@NonNull Context context) {
        if (mPrefs == null) {
            synchronized (GDPRHelper.class) {
                if (mPrefs == null) {
                    mPrefs = new GdprPrefs(context);
                }
            }
        }
        return mPrefs;
    }

    /**
     * Returns the observable held by GdprPrefs; setAgreePrivacyStatement and setFirebaseStatus
     * push a fresh value into it through emitAgreementInfo.
     */
    public static Observable<AgreementInfo> getAgreementInfoOnGdrpAgreed(@NonNull final Context context) {
        return getGdprPreferences(context).getRxAgreementInfo();
    }

    public static void setAppType(@NonNull Context context, AppType appType) {
        getGdprPreferences(context).setAppType(appType);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static AppType getAppType(@NonNull final Context context) {
        return getGdprPreferences(context).getAppType();
    }

    public static AgreementInfo getAgreementInfo(@NonNull final Context context) {
        return getGdprPreferences(context).getAgreementInfo();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean setAgreePrivacyStatement(@NonNull Context context, boolean isAgree) {
        final GdprPrefs prefs = getGdprPreferences(context);
        // Stores the choice and records the app version in one chain; the returned flag is the
        // result of updateAppVersion, and the emit below runs even when that flag is false.
        final boolean isOK = prefs.setAgreePrivacyStatement(isAgree).updateAppVersion(context);
        prefs.emitAgreementInfo();
        return isOK;
    }

    /** Sets the firebase status and emits the updated agreement info. **/
    public static void setFirebaseStatus(@NonNull Context context, boolean firebaseOn) {
        getGdprPreferences(context).setFirebaseStatus(firebaseOn).emitAgreementInfo();
    }

    public static boolean isGDPRDialogShowing(@NonNull final FragmentManager fragmentManager) {
        Fragment dialog =  fragmentManager.findFragmentByTag(GDPRHelper.TAG);
        return dialog != null;
    }

    public static void setShowDialogAfterUpdate(boolean show_dialog_after_update) {
        mShowAfterUpdate = show_dialog_after_update;
    }

    public static void checkAgreement(@NonNull Callbacks callbacks, @NonNull FragmentManager fragmentManager, @Nullable Bundle bundle) {
        checkAgreement(callbacks, fragmentManager, bundle, mShowAfterUpdate);
    }

    public static void checkAgreement(@NonNull Callbacks callbacks, @NonNull FragmentManager fragmentManager, @Nullable Bundle bundle, boolean showAfterUpdate) {
        checkAgreement(callbacks, fragmentManager, bundle, showAfterUpdate, true);
    }

    /**
     * updateBundle decides whether a dialog that is already showing receives the new bundle; the
     * shorter overloads pass true.
     */
    public static void checkAgreement(@NonNull Callbacks callbacks, @NonNull FragmentManager fragmentManager, @Nullable Bundle bundle, boolean showAfterUpdate, boolean updateBundle) {
        // Returns early when a dialog with TAG is already attached, so repeated calls never stack
        // a second dialog.
        if (isGDPRDialogShowing(fragmentManager)) {
            final Fragment f = fragmentManager.findFragmentByTag(TAG);
            if (updateBundle && f instanceof IDialog)
                ((IDialog) f).updateBundle(bundle);
            return;
        }
        // A Fragment caller supplies its host context, which is null while the fragment is
        // detached; any other Callbacks implementor also yields null and is rejected below.
        final Context context;
        if (callbacks instanceof Activity)
            context = (Activity) callbacks;
        else if (callbacks instanceof Fragment)
            context = ((Fragment) callbacks).getContext();
        else
            context = null;
        if (context == null)
            throw new IllegalArgumentException("Give Fragment/Activity implements Callback as first argument is required");
        final AgreementInfo agreementInfo = getAgreementInfo(context);
        // The context itself must implement Callbacks as well; for a Fragment caller, this means
        // its host Activity, otherwise an exception is thrown.
        if (context instanceof Callbacks) {
            if (agreementInfo.shouldShowDialog(showAfterUpdate)) {
                Builder builder = new Builder(showAfterUpdate).setBundle(bundle);

                // Orientation is locked to portrait only for an Activity on a screen whose
                // large_screen flag is false. The previous value is passed to the dialog so it can
                // be restored after a choice; in all other cases it stays null and nothing is
                // restored.
                Integer originalOrientation = null;
                if (context instanceof Activity && !isLargeScreen(context)) {
                    Activity activity = (Activity)context;
                    originalOrientation = activity.getRequestedOrientation();
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                builder.setOrientation(originalOrientation)
                        .setFragmentManger(fragmentManager)
                        .build()
                        .show();
            } else {
                // With no dialog needed, the stored app version is refreshed and the caller is
                // called at once with isAgreeStatementChange false, unlike the true sent from the
                // dialog's buttons.
                getGdprPreferences(context).updateAppVersion(context);
                callbacks.onGDPRAgreed(false, getAgreementInfo(context), bundle);
            }
        } else
            throw new IllegalArgumentException(context + " must implement GDPRHelper.Callbacks");
    }

    /**
     * Reads a boolean resource, so the answer follows whichever resource qualifier matches the
     * current configuration.
     */
    private static boolean isLargeScreen(@NonNull Context context) {
        return context.getResources().getBoolean(R.bool.large_screen);
    }

    public interface Callbacks {
        void onGDPRAgreed(boolean isAgreeStatementChange, @NonNull AgreementInfo info, @Nullable Bundle bundle);
    }

    private static class Builder {
        private boolean mShowDialogAfterUpdate;
        private Integer mOrientation;
        private Bundle mBundle;
        private FragmentManager mFragmentManager;

        private Builder(boolean showDialogAfterUpdate) {
            mShowDialogAfterUpdate = showDialogAfterUpdate;
        }

        private Builder setOrientation(Integer orientation) {
            mOrientation = orientation;
            return this;
        }

        private Builder setBundle(Bundle bundle) {
            mBundle = bundle;
            return this;
        }

        private Builder setFragmentManger(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
            return this;
        }

        /**
         * Fails without a FragmentManager because the dialog is handed one before it is shown.
         * ARG_CHANGE_ORIENTATION is false when no orientation was saved, and ARG_ORIENTATION is
         * then left out.
         */
        private IDialog build() {
            if (mFragmentManager == null)
                throw new RuntimeException("need to set FragmentManager before build");
            final Bundle args = new Bundle();
            args.putBoolean(ARG_SHOW_AFTER_UPDATE, mShowDialogAfterUpdate);
            if (mOrientation ==  null)
                args.putBoolean(ARG_CHANGE_ORIENTATION, false);
            else {
                args.putBoolean(ARG_CHANGE_ORIENTATION, true);
                args.putInt(ARG_ORIENTATION, mOrientation);
            }
            if (mBundle != null)
                args.putBundle(ARG_BUNDLE, mBundle);
            final ImplGdprDialogSupport dialog;
            dialog = new ImplGdprDialogSupport();
            dialog.setFragmentManager(mFragmentManager);
            dialog.setArguments(args);
            return dialog;
        }
    }

    public enum AppType {
        NONE,
        FIREBASE_UDC,
        PUSH_SERVICE,
        PUSH_SERVICE_FIREBASE_UDC;

        /**
         * True for the two constants that include FIREBASE_UDC; hasPushService works the same way
         * for PUSH_SERVICE, so PUSH_SERVICE_FIREBASE_UDC answers true to both.
         */
        public boolean hasFirebase() {
            return this == FIREBASE_UDC || this == PUSH_SERVICE_FIREBASE_UDC;
        }

        public boolean hasPushService() {
            return this == PUSH_SERVICE || this == PUSH_SERVICE_FIREBASE_UDC;
        }

        /**
         * Maps a stored name back to a constant. valueOf throws on null or on a name matching no
         * constant, and both cases fall back to NONE; for example, get("PUSH_SERVICE") gives
         * PUSH_SERVICE and get(null) gives NONE.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        public static AppType get(@Nullable String name) {
            try {
                return AppType.valueOf(name);
            } catch (Exception e) {
                return AppType.NONE;
            }
        }
    }
}
