/*
 * Loads one AdMob banner at a time and keeps it in a static field so screen lifecycle calls can
 * pause, resume and destroy it. A placeholder image is shown while no ad is loaded, and a failed
 * load is retried after five seconds.
 */
package com.briravik.birthdayphotoframe.ad;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

public class AdmobBannerHelper {
    public static String TAG = "AdmobBannerHelper";
    /**
     * Holds the last banner passed to load; onResume, onPause and onDestroy do nothing until load
     * has run once.
     */
    public static AdView adView;

    public static void onResume() {
        if (adView != null)
            adView.resume();
    }

    public static void onPause() {
        if (adView != null)
            adView.pause();
    }

    public static void onDestroy() {
        if (adView != null)
            adView.destroy();
    }

    public static void load(AdView banner, ImageView placeHolder) {
        try {
            adView = banner;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i(TAG, "onAdLoaded:" + "AdmobBanner");
                    banner.setVisibility(View.VISIBLE);
                    placeHolder.setVisibility(View.GONE);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    placeHolder.setVisibility(View.VISIBLE);
                    banner.setVisibility(View.GONE);
                    Log.i(TAG, "onAdFailedToLoad:" + "AdmobBanner:" + errorCode);
                    // Retries the same banner 5000 ms later, and again after each further failure,
                    // with no limit on the number of attempts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            banner.loadAd(TestDeviceHelper.getAdRequest());
                        }
                    }, 5000);
                }
            });

            adView.loadAd(TestDeviceHelper.getAdRequest());
        } catch (Exception e) {
            // Setup errors are only logged, so the caller is never told that load failed.
            Log.i(TAG, "AdmobBanner" + e.getMessage());
        }
    }
}
