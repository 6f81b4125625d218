// Stand-in for Google Mobile Ads' MobileAds: initialisation completes at once, and a test switch
// makes every later banner, interstitial and native load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static int loadError = -1;

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new InitializationStatus() { }));
    }

    /**
     * For tests: while errorCode is not -1, banner, interstitial and native loads report
     * onAdFailedToLoad(errorCode) instead of a test ad. failLoadsWith(-1) restores filling.
     */
    public static void failLoadsWith(int errorCode) {
        loadError = errorCode;
    }

    /** While loads are set to fail, reports the failure to the listener and returns true. */
    static boolean reportFailure(AdListener listener) {
        if (loadError == -1) return false;
        if (listener != null) listener.onAdFailedToLoad(loadError);
        return true;
    }

    /** Ad callbacks are always delivered later on the main looper, never inside the call. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
