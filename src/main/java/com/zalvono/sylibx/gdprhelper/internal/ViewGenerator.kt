/*
 * Builds the content view of the privacy consent dialog and handles what its buttons do.
 * generateContentView inflates the layout and sets text, links and button visibility from the app
 * type that GDPRHelper reports. It then attaches one shared click listener to all three buttons. A
 * scroll listener, plus a check posted once after setup, keeps the agree buttons showing a
 * scroll-down label until the content reaches the bottom. Every accepted outcome ends in
 * agreeAndFinishGdprDialog, which stores the choice, restores the activity orientation, notifies
 * the callbacks and dismisses the dialog.
 */
package com.zalvono.sylibx.gdprhelper.internal

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalvono.sylib.uiguideline.widget.IntroView
import com.zalvono.sylib.uiguideline.widget.SynoScrollView
import com.zalvono.sylibx.gdprhelper.AppType
import com.zalvono.sylibx.gdprhelper.GDPRHelper
import com.zalvono.sylibx.gdprhelper.R

internal object ViewGenerator {
    internal fun <T : View> findView(parent: View, viewId: Int): T {
        // The cast is unchecked, so the caller's T must match the view type that the layout
        // declares for this id.
        return parent.findViewById<View>(viewId) as T
    }

    internal fun getAlertDialogBuilder(context: Context, theme: Int): AlertDialog.Builder {
        return AlertDialog.Builder(context, theme)
    }

    internal fun generateContentView(
        dialog: IDialog,
        inflater: LayoutInflater,
        container: ViewGroup?,
        callbacks: GDPRHelper.Callbacks
    ): View {
        val context = inflater.context
        val contentView = inflater.inflate(R.layout.dialog_gdpr_layout, container, false)
        val introView = findView<IntroView>(contentView, R.id.gdpr_introview)
        // open the clicked link in an external viewer
        introView.setLinkClickListener { linkContext, linkAction ->
            linkContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(linkAction)))
        }

        //determine OnClickListener
        val unifyButtonListener = View.OnClickListener { view ->
            val type = GDPRHelper.getAppType(context)
            // Both agree buttons count as positive. Only the skip button is negative.
            val positive = isPositiveButton(view.id)
            if (positive) {
                // A tap on an agree button before the content has been scrolled to the end only
                // scrolls further down. Nothing is recorded and the dialog stays open.
                if (!introView.isContentReachBottom) {
                    introView.scrollDownContent()
                    return@OnClickListener
                }
            }
            // For example, a positive tap in a global app with UDC gives uploadAcceptStatement =
            // true. The same tap in a non-global app gives false, so agreeing there never stores
            // the Firebase statement.
            val uploadAcceptStatement = positive && type.isGlobal && type.hasUdc()
            val disableUdc = !positive && type.isGlobal && type.hasUdc()
            // In a China app, declining never closes the consent dialog. It only explains that
            // acceptance is required.
            if (!positive && type.isChina) {
                showRequireAcceptPrivacyDialog(context)
            } else if (disableUdc && GDPRHelper.sPreviousAgreeFirebase) {
                showConfirmDisableUdcDialog(context, dialog, callbacks)
            } else {
                agreeAndFinishGdprDialog(
                    context,
                    dialog,
                    callbacks,
                    uploadAcceptStatement
                )
            }
        }
        val btnAgreeRect = findView<TextView>(contentView, R.id.gdpr_agree_rect)
        val btnAgreeRadius = findView<TextView>(contentView, R.id.gdpr_agree_radius)
        val btnSkip = findView<TextView>(contentView, R.id.gdpr_skip)
        // The listener above looks up the app type again on every click. This lookup only sets the
        // initial content and buttons.
        val type = GDPRHelper.getAppType(context)
        // The app type is validated before any view is configured from it.
        type.assertValid()
        determineContent(context, type, introView)
        determineButton(type, btnAgreeRect, btnAgreeRadius, btnSkip)
        determineLinks(context, type, introView)
        btnAgreeRect.setOnClickListener(unifyButtonListener)
        btnAgreeRadius.setOnClickListener(unifyButtonListener)
        btnSkip.setOnClickListener(unifyButtonListener)
        introView.setContentScrollListener(
            object : SynoScrollView.OnScrollListener {
                override fun onScrollChanged(
                    scrollView: SynoScrollView,
                    x: Int,
                    y: Int,
                    oldX: Int,
                    oldY: Int
                ) {
                    checkAndChangeAgreeButton(
                        introView,
                        btnAgreeRect,
                        btnAgreeRadius,
                        btnSkip
                    )
                }
            }
        )
        // Posting defers this until the view has been laid out, so the scroll reset and the
        // bottom-reached check see the measured content. It also sets the button labels for the
        // first time.
        introView.post {
            introView.scrollToTop()
            checkAndChangeAgreeButton(introView, btnAgreeRect, btnAgreeRadius, btnSkip)
        }
        return contentView
    }

    private fun determineContent(context: Context, appType: AppType, introView: IntroView) {
        val content: String
        // Apps with UDC show the content text variant that has the Firebase resource name.
        content = if (appType.hasUdc()) {
            context.getString(R.string.lib_gdpr_tos_content_firebase)
        } else {
            context.getString(R.string.lib_gdpr_tos_content)
        }
        introView.setContent(content)
    }

    private fun determineButton(
        appType: AppType,
        btnAgreeRect: TextView,
        btnAgreeRadius: TextView,
        btnSkip: TextView
    ) {
        // Single-button types show only the rectangular agree button. Multi-button types show the
        // rounded agree button and skip. If a type is neither, no button is visible.
        btnAgreeRect.visibility = if (appType.isSingleButton) View.VISIBLE else View.GONE
        btnAgreeRadius.visibility = if (appType.isMultiButton) View.VISIBLE else View.GONE
        btnSkip.visibility = if (appType.isMultiButton) View.VISIBLE else View.GONE
        btnSkip.setText(appType.negativeButtonStringId)
    }

    private fun determineLinks(context: Context, appType: AppType, introView: IntroView) {
        // China apps get two links, EULA and privacy, each opening its China URL. All other apps
        // get one terms link that opens the global privacy URL.
        introView.setIsMultiLink(appType.isChina)
        if (appType.isChina) {
            introView.setLink(R.string.lib_gdpr_eula_link)
            introView.setLinkAction(context.getString(R.string.eula_url_china))
            introView.setLink2(R.string.lib_gdpr_privacy_link)
            introView.setLinkAction2(context.getString(R.string.privacy_url_china))
        } else {
            introView.setLink(R.string.lib_gdpr_tos_link)
            introView.setLinkAction(context.getString(R.string.privacy_url_global))
        }
    }

    private fun isPositiveButton(buttonId: Int): Boolean {
        return buttonId == R.id.gdpr_agree_radius || buttonId == R.id.gdpr_agree_rect
    }

    private fun checkAndChangeAgreeButton(
        introView: IntroView,
        btnAgreeRect: TextView,
        btnAgreeRadius: TextView,
        btnSkip: TextView
    ) {
        val context = introView.context
        val appType = GDPRHelper.getAppType(context)
        // Skip is only made INVISIBLE before the bottom is reached, so it keeps its space and the
        // buttons do not move when it reappears.
        if (introView.isContentReachBottom) {
            btnAgreeRect.setText(R.string.lib_gdpr_tos_btn_agree)
            btnAgreeRadius.setText(R.string.lib_gdpr_tos_btn_accept)
            btnSkip.visibility = if (appType.isMultiButton) View.VISIBLE else View.GONE
        } else {
            btnAgreeRect.setText(R.string.lib_gdpr_tos_scroll_down_btn)
            btnAgreeRadius.setText(R.string.lib_gdpr_tos_scroll_down_btn)
            btnSkip.visibility =
                if (appType.isMultiButton) View.INVISIBLE else View.GONE
        }
    }

    private fun tryRestoreActivityOrientation(dialog: IDialog) {
        // Any failure is logged and swallowed, so agreeAndFinishGdprDialog still notifies the
        // callbacks and dismisses the dialog.
        try {
            val arguments: Bundle? = dialog.arguments
            val activity: Activity? = dialog.activity
            // The orientation is restored only when the arguments set "change_orientation" to
            // true. The value is read from "orientation" and defaults to 0 when that key is
            // absent.
            if (activity != null && arguments != null && arguments.getBoolean("change_orientation")) {
                activity.requestedOrientation = arguments.getInt("orientation")
            }
        } catch (e: Exception) {
            Log.w("GDPRHelper", "Can not restore orientation : $e")
        }
    }

    /**
     * The OK button has no listener, so it closes only this alert and the consent dialog stays
     * open.
     */
    internal fun showRequireAcceptPrivacyDialog(context: Context) {
        val appLabel = getAppDisplayName(context)
        getAlertDialogBuilder(context, R.style.Theme_GDPR_AlertDialog_Udc)
            .setMessage(context.getString(R.string.lib_gdpr_must_accept_to_use_app, appLabel))
            .setPositiveButton(R.string.str_ok, null)
            .show()
    }

    internal fun showConfirmDisableUdcDialog(
        context: Context,
        iDialog: IDialog,
        callbacks: GDPRHelper.Callbacks
    ) {
        // Only OK completes the decline, with agreeFirebase = false. Closing the alert any other
        // way leaves the consent dialog open.
        getAlertDialogBuilder(context, R.style.Theme_GDPR_AlertDialog_Udc)
            .setMessage(R.string.lib_gdpr_disable_effect_next_launch)
            .setPositiveButton(
                R.string.str_ok,
                DialogInterface.OnClickListener { _, _ ->
                    agreeAndFinishGdprDialog(context, iDialog, callbacks, false)
                }
            )
            .show()
    }

    private fun agreeAndFinishGdprDialog(
        context: Context,
        dialog: IDialog,
        callbacks: GDPRHelper.Callbacks,
        agreeFirebase: Boolean
    ) {
        // The choice is stored before the callback runs, so getAgreementInfo already reflects it.
        // The dialog is dismissed last.
        GDPRHelper.setAgreePrivacyStatement(context, agreeFirebase)
        tryRestoreActivityOrientation(dialog)
        callbacks.onGDPRAgreed(true, GDPRHelper.getAgreementInfo(context), dialog.bundle)
        dialog.dismiss()
    }

    private fun IntroView.scrollToTop() {
        // Resets the inner scroll view to its origin, so the reading check starts from the top.
        synoScrollView.scrollTo(0, 0)
    }

    internal fun getAppDisplayName(context: Context): String {
        // A provider that returns null falls back to the label from Util, the same as having no
        // provider.
        val provider = GDPRHelper.appNameProvider
        if (provider != null) {
            val appName = provider.invoke(context)
            if (appName != null) {
                return appName
            }
        }
        return Util.getAppLabel(context)
    }
}
