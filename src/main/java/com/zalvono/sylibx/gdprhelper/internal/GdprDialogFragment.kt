/*
 * Builds its content through ViewGenerator, passing the activity as the result receiver. It keeps
 * the caller's extra bundle inside its fragment arguments, which are kept across recreation.
 */
package com.zalvono.sylibx.gdprhelper.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.zalvono.sylibx.gdprhelper.GDPRHelper

/**
 * The consent dialog. It cannot be cancelled: it closes only through one of its buttons. The
 * hosting activity receives the result, so it must implement GDPRHelper.Callbacks.
 */
internal class GdprDialogFragment : AppCompatDialogFragment(), IDialog {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewGenerator.generateContentView(this, inflater, container, requireActivity() as GDPRHelper.Callbacks)

    override fun getBundle(): Bundle? = arguments?.getBundle(GDPRHelper.ARG_BUNDLE)

    override fun updateBundle(bundle: Bundle?) {
        // With no arguments set, the new bundle is dropped; checkAgreement always sets arguments.
        arguments?.putBundle(GDPRHelper.ARG_BUNDLE, bundle)
    }
}
