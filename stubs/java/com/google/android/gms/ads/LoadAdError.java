// Stand-in for Google Mobile Ads' LoadAdError: an AdError reported by a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
