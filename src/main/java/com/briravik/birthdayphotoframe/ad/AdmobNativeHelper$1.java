package com.briravik.birthdayphotoframe.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for loadAd that shows the placeholder on failure and schedules a retry.
 */
public class AdmobNativeHelper$1 extends AdListener {
    public final ImageView placeholderView;
    public final Context context;
    public final FrameLayout container;
    public final LinearLayout secondary;

    public AdmobNativeHelper$1(ImageView imageView, Context context, FrameLayout frameLayout, LinearLayout linearLayout) {
        super();
        this.placeholderView = imageView;
        this.context = context;
        this.container = frameLayout;
        this.secondary = linearLayout;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(AdmobNativeHelper.TAG, "AdmobNative:" + AdmobNativeHelper.miAdNumber + "errorCode: " + errorCode);
        // The counter cycles 1 to 2, 2 to 0, and any other value to 1.
        if(AdmobNativeHelper.miAdNumber == 1) {
            AdmobNativeHelper.miAdNumber = AdmobNativeHelper.miAdNumber + 1;
        }
        else if(AdmobNativeHelper.miAdNumber == 2) {
            AdmobNativeHelper.miAdNumber = 0;
        }
        else {
            AdmobNativeHelper.miAdNumber = 1;
        }

        // 0 equals View.VISIBLE, so the placeholder shows while a retry waits.
        this.placeholderView.setVisibility(0);
        // Posted to a new Handler that is never kept, so onDestroy cannot cancel this retry.
        new Handler().postDelayed(new AdmobNativeHelper$1$1(this), 5000);
    }

    @Override
    @SuppressLint(value={"ResourceAsColor"})
    public void onAdLoaded() {
        super.onAdLoaded();
        this.placeholderView.setVisibility(View.GONE);
        Log.i(AdmobNativeHelper.TAG, "AdmobNative AdLoaded: " + AdmobNativeHelper.miAdNumber);
        // A successful load resets the counter for the next failure cycle.
        AdmobNativeHelper.miAdNumber = 1;
    }
}
