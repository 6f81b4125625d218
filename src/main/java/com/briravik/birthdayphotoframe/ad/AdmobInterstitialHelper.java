/*
 * Creates AdMob interstitial ads on request through a lazily built shared instance. Each load call
 * builds a new ad, starts loading it and reports back through two callbacks: the static onLoad
 * listener when the ad is ready, and the listener passed to that call when the ad is closed. A
 * failed load is retried on the same ad object after five seconds.
 */
package com.briravik.birthdayphotoframe.ad;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.briravik.birthdayphotoframe.R;

public class AdmobInterstitialHelper {
    public String tag = "AdmobInterstitialHelper";
    public static AdmobInterstitialHelper instance = null;
    public static onLoadAdListener onLoad;

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists, and the
     * second check stops two racing threads from both creating one.
     */
    public static AdmobInterstitialHelper getInstance() {
        try {
            if (instance == null) {
                synchronized (AdmobInterstitialHelper.class) {
                    if (instance == null)
                        instance = new AdmobInterstitialHelper();
                }
            }
        } catch (Exception e) {
            Log.i(AdmobInterstitialHelper.class.getSimpleName(), "AdmobInterstitial:" + e.getMessage());
        }
        return instance;
    }

    public static void setLoadListener(onLoadAdListener onLoad) {
        AdmobInterstitialHelper.onLoad = onLoad;
    }

    public interface onLoadAdListener {
        void onLoad();
    }

    public interface onInterstitialAdListener {
        void onClosed();
    }

    /**
     * Returns the ad at once, before it has loaded, and callers learn that it is ready through
     * onLoad. The context must supply the interstital_add_id string resource.
     */
    public com.google.android.gms.ads.InterstitialAd load(final Context context, final onInterstitialAdListener listener) {
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        try {

            interstitialAd.setAdUnitId(context.getString(R.string.interstital_add_id));

            interstitialAd.loadAd(TestDeviceHelper.getAdRequest());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.i(tag, "onAdClosed:" + "AdmobInterstitial");
                    // listener must be non-null, or closing the ad throws.
                    listener.onClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Log.i(tag, "onAdFailedToLoad:" + "AdmobInterstitial:" + i);
                    // Reloads this same ad object after 5000 ms, so the reference already returned
                    // to the caller becomes usable once a retry succeeds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.loadAd(TestDeviceHelper.getAdRequest());
                        }
                    }, 5000);
                }

                @Override
                public void onAdLoaded() {
                    Log.i(tag, "onAdLoaded:" + "AdmobInterstitial");
                    // Requires setLoadListener to have been called first, as MainActivity does
                    // before each load.
                    onLoad.onLoad();
                }

                @Override
                public void onAdLeftApplication() {
                    Log.i(tag, "onAdLeftApplication:" + "AdmobInterstitial");
                }

                @Override
                public void onAdOpened() {
                    Log.i(tag, "onAdOpened:" + "AdmobInterstitial");

                }
            });

        } catch (Exception e) {
            // Setup errors are logged, and the partly configured ad is still returned.
            Log.i(AdmobInterstitialHelper.class.getSimpleName(), "AdmobInterstitial:" + e.getMessage());
        }
        return interstitialAd;
    }
}
