/*
 * Builds the consent dialog's content view and wires its behaviour. Whether the app type includes
 * Firebase decides which buttons are shown, and the button labels switch between a scroll-down
 * prompt and agree text as the content is scrolled. The agree buttons only scroll the content
 * further until it has reached the bottom, while the skip text acts at any time. Acting means the
 * choice is stored through GDPRHelper, the orientation saved in the dialog arguments is restored,
 * the callback receives the dialog's bundle, and the dialog is dismissed.
 */
package com.zalvono.sylib.gdpr.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zalvono.sylib.gdpr.GDPRHelper;
import com.zalvono.sylib.gdpr.IDialog;
import com.zalvono.sylib.gdpr.R;
import com.zalvono.sylib.uiguideline.widget.IntroView;
import com.zalvono.sylib.uiguideline.widget.SynoScrollView;

public class ViewGenerator {

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static View generateContentView(final @NonNull IDialog dialog, final LayoutInflater inflater, final @Nullable ViewGroup container, @NonNull final GDPRHelper.Callbacks callbacks) {
        // The inflater's context is reused for preference access and string lookups throughout the
        // view's listeners.
        final Context context = inflater.getContext();
        final View view = inflater.inflate(R.layout.dialog_gdpr_layout, container, false);
        final IntroView introView = (IntroView) view.findViewById(R.id.gdpr_introview);
        introView.setLinkClickListener(new IntroView.LinkActionListener() {
            @Override
            public void onClick(View view, @Nullable String link) {
                // Any failure, such as a null link or no app able to handle the URI, is swallowed
                // so a tap on a link never crashes the dialog; NEW_TASK is set because the view's
                // context need not be an Activity.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    view.getContext().startActivity(intent);
                } catch (Exception ignored) {}
            }
        });
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int buttonId = v.getId();
                // The skip text acts immediately, while the two agree buttons act only once the
                // content has reached the bottom; their scroll-down label signals this.
                if ((buttonId == R.id.gdpr_skip_firebase) || introView.isContentReachBottom()) {
                    final boolean statement = (buttonId == R.id.gdpr_agree_firebase);
                    GDPRHelper.setAgreePrivacyStatement(context, statement);
                    // Runs before dismiss, while the activity and arguments are still read from
                    // the dialog that is showing.
                    tryRestoreActivityOrientation(dialog);
                    callbacks.onGDPRAgreed(true, GDPRHelper.getAgreementInfo(context), dialog.getBundle());
                    dialog.dismiss();

                } else {
                    introView.scorllDownContent();
                }
            }
        };

        final Button agreeBtn = (Button) view.findViewById(R.id.gdpr_agree);
        final Button agreeWithFirebaseBtn = (Button) view.findViewById(R.id.gdpr_agree_firebase);
        final TextView skipFirebaseText = (TextView) view.findViewById(R.id.gdpr_skip_firebase);

        String content;

        // Firebase app types show the accept button plus the skip text, and all other types show
        // only the plain agree button; each variant loads its own content string.
        if (GDPRHelper.getAppType(context).hasFirebase()) {
            agreeBtn.setVisibility(View.GONE);
            agreeWithFirebaseBtn.setVisibility(View.VISIBLE);
            skipFirebaseText.setVisibility(View.VISIBLE);
            content = context.getString(R.string.str_gdpr_tos_content_firebase);
        } else {
            agreeBtn.setVisibility(View.VISIBLE);
            agreeWithFirebaseBtn.setVisibility(View.GONE);
            skipFirebaseText.setVisibility(View.GONE);
            content = context.getString(R.string.str_gdpr_tos_content);
        }
        introView.setContent(content);
        agreeBtn.setOnClickListener(listener);
        agreeWithFirebaseBtn.setOnClickListener(listener);
        skipFirebaseText.setOnClickListener(listener);

        // Re-evaluated on every scroll, so the labels switch as soon as the bottom is reached.
        introView.setContentScrollListener(new SynoScrollView.OnScrollListener() {
            @Override
            public void onScrollChange(SynoScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                checkAndChangeAgreeButton(introView, agreeBtn, agreeWithFirebaseBtn, skipFirebaseText);
            }
        });

        // Deferred through post so the first check runs from the view's message queue rather than
        // during inflation, letting short content that already fits show the final labels without
        // scrolling.
        introView.post(new Runnable() {
            @Override
            public void run() {
                checkAndChangeAgreeButton(introView, agreeBtn, agreeWithFirebaseBtn, skipFirebaseText);
            }
        });

        return view;
    }

    /**
     * At the bottom, the buttons show their final labels, and the skip text is visible for
     * Firebase apps and INVISIBLE otherwise. Before that, both buttons read as a scroll-down
     * prompt, and the skip text is INVISIBLE for Firebase apps, keeping its space, and GONE
     * otherwise.
     */
    private static void checkAndChangeAgreeButton(@NonNull final IntroView introView,
                                                  @NonNull final Button agreeBtn,
                                                  @NonNull final Button agreeWithFirebaseBtn,
                                                  @NonNull final TextView skipFirebaseText) {
        boolean hasFirebase = GDPRHelper.getAppType(introView.getContext()).hasFirebase();
        boolean isBottom = introView.isContentReachBottom();
        if (isBottom) {
            agreeBtn.setText(R.string.str_gdpr_tos_btn_agree);
            agreeWithFirebaseBtn.setText(R.string.str_gdpr_tos_btn_accept);
            skipFirebaseText.setVisibility(hasFirebase ? View.VISIBLE : View.INVISIBLE);
        } else {
            agreeBtn.setText(R.string.str_gdpr_tos_scroll_down_btn);
            agreeWithFirebaseBtn.setText(R.string.str_gdpr_tos_scroll_down_btn);
            skipFirebaseText.setVisibility(hasFirebase ? View.INVISIBLE : View.GONE);
        }
    }

    // restores the activity orientation saved in the dialog arguments
    private static void tryRestoreActivityOrientation(IDialog dialog) {
        // Any exception while reading the arguments or setting the orientation is only logged, so
        // the choice is still reported and the dialog dismissed.
        try {
            Bundle args = dialog.getArguments();
            Activity activity = dialog.getActivity();
            if (activity != null && args != null) {
                // The flag is true only when checkAgreement locked an Activity to portrait, and in
                // that case ARG_ORIENTATION holds the orientation it had before.
                if (args.getBoolean(GDPRHelper.ARG_CHANGE_ORIENTATION))
                    activity.setRequestedOrientation(args.getInt(GDPRHelper.ARG_ORIENTATION));
            }
        } catch (Exception e) {
            Log.w("GDPRHelper", "Can not restore orientation : " + e);
        }
    }
}
