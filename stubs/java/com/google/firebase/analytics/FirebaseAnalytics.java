// Stand-in for Firebase Analytics' FirebaseAnalytics: records nothing, only whether collection is
// on. getInstance subscribes the connector's handler to the default FirebaseApp's data
// collection changes once, so FirebaseApp.setDataCollectionDefaultEnabled reaches the flag.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnectorImpl;
import com.google.firebase.analytics.connector.zza;
import com.google.firebase.events.Subscriber;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static boolean subscribed;

    private FirebaseAnalytics() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        // Waits for a default app: without one there is nothing to subscribe to yet.
        if (!subscribed && !FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.getInstance().get(Subscriber.class)
                    .subscribe(DataCollectionDefaultChange.class, zza.a);
            subscribed = true;
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        AnalyticsConnectorImpl.zzb.zzc.zza(enabled);
    }

    public boolean isCollectionEnabled() {
        return AnalyticsConnectorImpl.zzb.zzc.isEnabled();
    }
}
