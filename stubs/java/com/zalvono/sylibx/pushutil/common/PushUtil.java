// Stand-in for the vendor push SDK wrapper com.zalvono.sylibx.pushutil.common (not in this repository and not
// on any registry; push is a service this project does not rebuild):
// starts/stops the push service. The push token is made once per install and kept in the
// SharedPreferences "push_stand_in"; starting the service hands it to PushCallbackHelper's callback, as
// does updateToken (a changed token, as a provider may issue). Own code written from the app's calls.
package com.zalvono.sylibx.pushutil.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public final class PushUtil {
    private static final String PREFS = "push_stand_in", KEY_TOKEN = "token";
    private static volatile boolean sStarted;

    private PushUtil() {}

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void startPushService(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        sStarted = true;
        PushCallbackHelper.deliverToken(context.getApplicationContext(), token);
    }

    public static void stopPushService(Context context) { sStarted = false; }

    public static boolean isStarted() { return sStarted; }

    /** Replaces the push token (a new random one when token is null) and reports it if the service runs. */
    public static String updateToken(Context context, String token) {
        String newToken = token != null ? token : UUID.randomUUID().toString().replace("-", "");
        prefs(context).edit().putString(KEY_TOKEN, newToken).apply();
        if (sStarted) PushCallbackHelper.deliverToken(context.getApplicationContext(), newToken);
        return newToken;
    }

    /** The stand-in provider is always there; returns true. */
    public static boolean checkPushServiceAvailable(Activity activity) { return true; }

    public static ServiceProviderType getServiceProviderType() { return ServiceProviderType.FCM; }
}
