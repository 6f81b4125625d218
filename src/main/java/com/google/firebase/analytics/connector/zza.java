/*
 * Reads the enabled flag from a data-collection default change event and passes it on while
 * holding the AnalyticsConnectorImpl class lock.
 */
package com.google.firebase.analytics.connector;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public final class zza implements EventHandler {
    public static final EventHandler a = new zza();

    @Override
    public final void handle(Event event) {
        // Payload must be a DataCollectionDefaultChange.
        boolean isEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;
        synchronized (AnalyticsConnectorImpl.class) {
            ((AnalyticsConnectorImpl) AnalyticsConnectorImpl.zzb).zzc.zza(isEnabled);
        }
    }
}
