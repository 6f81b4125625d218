// Stand-in for the Google Mobile Ads internal logger: zzc logs an error with its throwable.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbao {
    public static void zzc(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
