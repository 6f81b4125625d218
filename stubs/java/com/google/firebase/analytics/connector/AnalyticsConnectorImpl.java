// Stand-in for Firebase Analytics' connector: holds the one analytics collection flag, which
// zzc.zza(boolean) sets (the first commit's zza handler calls it on data collection changes).
package com.google.firebase.analytics.connector;

public class AnalyticsConnectorImpl {
    public static volatile AnalyticsConnectorImpl zzb = new AnalyticsConnectorImpl();

    public final Collection zzc = new Collection();

    /** The collection switch; enabled until turned off. */
    public static final class Collection {
        private volatile boolean enabled = true;

        public void zza(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
