// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase, not on Maven Central): a push message
// carrying a string data map. Own code written from the app's calls.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    /**
     * Built from a map here, where Firebase builds messages from a Bundle or a
     * RemoteMessage.Builder.
     */
    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(data == null ? new HashMap<>() : new HashMap<>(data));
    }

    public Map<String, String> getData() { return data; }
}
