// Stand-in for the vendor UI-guideline library (com.zalvono.sylib.uiguideline.widget; not in this repository and
// not on any registry):
// a ScrollView that reports scroll changes to an OnScrollListener. The listener has both method names the
// app's two callers override (onScrollChanged, and the older onScrollChange, which onScrollChanged calls by
// default). Own code written from the app's calls.
package com.zalvono.sylib.uiguideline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SynoScrollView extends ScrollView {
    public interface OnScrollListener {
        default void onScrollChanged(SynoScrollView view, int x, int y, int oldX, int oldY) {
            onScrollChange(view, x, y, oldX, oldY);
        }

        default void onScrollChange(SynoScrollView view, int x, int y, int oldX, int oldY) {}
    }

    private OnScrollListener mListener;

    public SynoScrollView(Context context) { this(context, null); }

    public SynoScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnScrollListener(OnScrollListener listener) { mListener = listener; }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (mListener != null) mListener.onScrollChanged(this, x, y, oldX, oldY);
    }
}
