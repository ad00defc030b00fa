// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase, not on Maven Central; analytics is a
// service this project does not rebuild): one instance per process that records the logged events in memory
// while collection is enabled. Own code written from the app's calls.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {
    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) { this.name = name; this.params = params; }
    }

    private static FirebaseAnalytics instance;
    private final List<Event> events = new ArrayList<>();
    private boolean enabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) { this.enabled = enabled; }

    public synchronized boolean isAnalyticsCollectionEnabled() { return enabled; }

    public synchronized void logEvent(String name, Bundle params) {
        // Records any name, where Firebase drops events whose names break its rules, such as names
        // longer than 40 characters.
        if (enabled) events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    /** The events logged while collection was enabled, oldest first. */
    public synchronized List<Event> getLoggedEvents() { return Collections.unmodifiableList(new ArrayList<>(events)); }
}
