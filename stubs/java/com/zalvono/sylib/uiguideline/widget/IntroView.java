// Stand-in for the vendor UI-guideline library (com.zalvono.sylib.uiguideline.widget; not in this repository and
// not on any registry):
// a vertical layout built in code: a SynoScrollView holding the content text, then one or two underlined link
// texts; a tap on a link hands its action (a URL) to the link listener. Both listener shapes the app's
// callers use are accepted, and the older misspelt scorllDownContent() is kept next to scrollDownContent().
// Own code written from the app's calls.
package com.zalvono.sylib.uiguideline.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.StringRes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class IntroView extends LinearLayout {
    public interface LinkActionListener {
        void onClick(View view, String link);
    }

    private final SynoScrollView mScrollView;
    private final TextView mContentView, mLinkView, mLink2View;
    private String mLinkAction, mLinkAction2;
    private LinkActionListener mLinkListener;

    public IntroView(Context context) { this(context, null); }

    public IntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        mScrollView = new SynoScrollView(context);
        mContentView = new TextView(context);
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mContentView.setPadding(pad, pad, pad, pad);
        mScrollView.addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mLinkView = linkView(context, pad, 1);
        mLink2View = linkView(context, pad, 2);
        mLink2View.setVisibility(GONE);
    }

    private TextView linkView(Context context, int pad, int which) {
        TextView v = new TextView(context);
        v.setPadding(pad, pad / 2, pad, pad / 2);
        v.setPaintFlags(v.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        v.setTextColor(v.getLinkTextColors());
        v.setVisibility(GONE);
        v.setOnClickListener(view -> {
            if (mLinkListener != null) mLinkListener.onClick(view, which == 1 ? mLinkAction : mLinkAction2);
        });
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return v;
    }

    public SynoScrollView getSynoScrollView() { return mScrollView; }

    public void setContent(String content) { mContentView.setText(content); }

    public void setLinkClickListener(LinkActionListener listener) { mLinkListener = listener; }

    public void setLinkClickListener(Function2<? super Context, ? super String, Unit> listener) {
        mLinkListener = listener == null ? null : (view, link) -> listener.invoke(view.getContext(), link);
    }

    public void setContentScrollListener(SynoScrollView.OnScrollListener listener) { mScrollView.setOnScrollListener(listener); }

    /** True when the content cannot scroll further down. */
    public boolean isContentReachBottom() { return !mScrollView.canScrollVertically(1); }

    /** Scrolls the content down by one visible page. */
    public void scrollDownContent() { mScrollView.smoothScrollBy(0, Math.max(1, mScrollView.getHeight())); }

    public void scorllDownContent() { scrollDownContent(); }

    public void setIsMultiLink(boolean multi) { mLink2View.setVisibility(multi ? VISIBLE : GONE); }

    public void setLink(@StringRes int resId) {
        mLinkView.setText(resId);
        mLinkView.setVisibility(VISIBLE);
    }

    public void setLink2(@StringRes int resId) { mLink2View.setText(resId); }

    public void setLinkAction(String action) { mLinkAction = action; }

    public void setLinkAction2(String action) { mLinkAction2 = action; }
}
