/*
 * Lets helper code drive the consent dialog through an interface; only the bundle accessors need
 * their own code.
 */
package com.zalvono.sylibx.gdprhelper.internal;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The consent dialog as ViewGenerator sees it; the DialogFragment supplies most members.
 */
public interface IDialog {
    @Nullable Bundle getArguments();

    @Nullable Activity getActivity();

    /** The extra bundle handed to checkAgreement, passed back to the callbacks. */
    @Nullable Bundle getBundle();

    /**
     * Replaces the extra bundle of a dialog that is already showing.
     */
    void updateBundle(@Nullable Bundle bundle);

    void dismiss();
}
