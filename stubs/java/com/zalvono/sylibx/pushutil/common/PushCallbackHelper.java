// Stand-in for the vendor push SDK wrapper com.zalvono.sylibx.pushutil.common (not in this repository and not
// on any registry; push is a service this project does not rebuild):
// hands push events to the app's registered Callback. deliverMessage/deliverToken are the entry points a
// test or launcher uses in place of the push network. Own code written from the app's calls.
package com.zalvono.sylibx.pushutil.common;

import android.content.Context;

public final class PushCallbackHelper {
    public abstract static class Callback {
        public void onReceiveMessage(String msg) {}

        public void onReceiveRegisterToken(Context context, String token) {}
    }

    private static Callback sCallback;

    private PushCallbackHelper() {}

    public static synchronized void init(Callback callback) { sCallback = callback; }

    private static synchronized Callback callback() { return sCallback; }

    /** Delivers a pushed message to the callback while the push service runs; returns whether it was delivered. */
    public static boolean deliverMessage(String msg) {
        Callback cb = callback();
        if (cb == null || !PushUtil.isStarted()) return false;
        cb.onReceiveMessage(msg);
        return true;
    }

    static void deliverToken(Context context, String token) {
        Callback cb = callback();
        if (cb != null) cb.onReceiveRegisterToken(context, token);
    }
}
