// Stand-in for Google Mobile Ads' InterstitialAd: a load fills with a test ad; show() reports
// opened then closed. The listener is read when each callback is delivered.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.reportFailure(adListener)) return;
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        MobileAds.post(() -> {
            if (adListener != null) adListener.onAdOpened();
        });
        MobileAds.post(() -> {
            if (adListener != null) adListener.onAdClosed();
        });
    }
}
