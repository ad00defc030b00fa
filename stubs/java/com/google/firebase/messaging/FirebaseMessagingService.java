// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase, not on Maven Central; push is
// a service this project does not rebuild). A started service: an intent with action ACTION_NEW_TOKEN and a
// "token" extra calls onNewToken; any other intent is a message whose string extras form the data map
// passed to onMessageReceived. Own code written from the app's calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public abstract class FirebaseMessagingService extends Service {
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onNewToken(String token) {}

    public void onMessageReceived(RemoteMessage message) {}

    /**
     * A plain Service override here, where in Firebase onStartCommand is final and messages arrive
     * through Google Play services rather than as string extras.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                if (token != null) onNewToken(token);
            } else {
                Map<String, String> data = new HashMap<>();
                if (extras != null) for (String k : extras.keySet()) {
                    String v = extras.getString(k);
                    if (v != null) data.put(k, v);
                }
                onMessageReceived(new RemoteMessage(data));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
