package com.briravik.birthdayphotoframe.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for exitLoadAd; thirdLayout is held only so retries can pass it on.
 */
public class AdmobNativeHelper$2 extends AdListener {
    public final ImageView placeholderView;
    public final Context context;
    public final FrameLayout container;
    public final LinearLayout secondary;
    public final LinearLayout thirdLayout;

    public AdmobNativeHelper$2(ImageView imageView, Context context, FrameLayout frameLayout, LinearLayout linearLayout, LinearLayout linearLayout1) {
        super();
        this.placeholderView = imageView;
        this.context = context;
        this.container = frameLayout;
        this.secondary = linearLayout;
        this.thirdLayout = linearLayout1;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(AdmobNativeHelper.TAG, "AdmobNative:exitloadAd" + AdmobNativeHelper.miAdNumber + "errorCode: " + errorCode);
        // Same 1, 2, 0 cycle as the loadAd listener; both update the same shared counter.
        if(AdmobNativeHelper.miAdNumber == 1) {
            AdmobNativeHelper.miAdNumber = AdmobNativeHelper.miAdNumber + 1;
        }
        else if(AdmobNativeHelper.miAdNumber == 2) {
            AdmobNativeHelper.miAdNumber = 0;
        }
        else {
            AdmobNativeHelper.miAdNumber = 1;
        }

        // 0 equals View.VISIBLE.
        this.placeholderView.setVisibility(0);
        // Uses the shared handler so onDestroy can cancel pending exit-ad retries.
        AdmobNativeHelper.myHandler2.postDelayed(new AdmobNativeHelper$2$1(this), 5000);
    }

    @Override
    @SuppressLint(value={"ResourceAsColor"})
    public void onAdLoaded() {
        super.onAdLoaded();
        this.placeholderView.setVisibility(View.GONE);
        Log.i(AdmobNativeHelper.TAG, "AdmobNative AdLoaded:exitloadAd " + AdmobNativeHelper.miAdNumber);
        AdmobNativeHelper.miAdNumber = 1;
    }
}
