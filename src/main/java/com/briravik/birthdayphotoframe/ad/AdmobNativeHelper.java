/*
 * Loads AdMob native ads into a caller's FrameLayout, inflating either the normal or the exit
 * layout, and binds the ad's headline, body, call-to-action, icon and media to views in that
 * layout. Only one ad is kept at a time, in a static field: each new ad destroys the previous one,
 * whichever method loaded it. A failed load shows a placeholder image and schedules a retry after
 * five seconds, which runs only while StringUtils.isNative is false. miAdNumber tracks consecutive
 * failures in a cycle that only shows up in log lines. onDestroy releases the current ad and
 * cancels pending exit-layout retries.
 */
package com.briravik.birthdayphotoframe.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.util.List;

public class AdmobNativeHelper {
    /**
     * Shared by loadAd and exitLoadAd, so a load through either method destroys and replaces the
     * ad shown by the other.
     */
    public static UnifiedNativeAd nativeAd;
    /**
     * Failure counter that goes 1, 2, 0, 1 on successive failures and is reset to 1 on any
     * successful load; it is only read for logging.
     */
    public static int miAdNumber = 1;
    public static String TAG = "AdmobNativeHelper";


    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class. Only
     * exit-layout retries are posted here, which is what lets onDestroy cancel them.
     */
    public static Handler exitRetryHandler = new Handler();

    /**
     * Like loadAd but inflates the exit layout, and its retries can be cancelled through
     * exitRetryHandler.
     */
    public static void exitLoadAd(final Context context, final FrameLayout container,
                                  final LinearLayout secondary, final ImageView imageView, final LinearLayout thirdLayout) {
        // The ad unit id comes from the native_add_id string resource, and both load paths use the
        // same unit.
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_add_id));


        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;

            // Casts context to Activity to get its inflater, so callers must pass an Activity or
            // this throws ClassCastException.
            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_exit_nativead, null);
            populateUnifiedNativeAdView(unifiedNativeAd, adView);
            // Clears the container first so it holds only the newest ad view.
            container.removeAllViews();
            container.addView(adView);
        });

        // The listener keeps every argument so a failed load can call exitLoadAd again with the
        // same views.
        AdLoader adLoader = builder.withAdListener(new ExitLoadAdListener(imageView, context, container, secondary, thirdLayout)).build();
        adLoader.loadAd(TestDeviceHelper.getAdRequest());
    }


    /**
     * Normal-layout variant with the same Activity requirement; its retries are posted on a fresh
     * Handler each time rather than on exitRetryHandler.
     */
    public static void loadAd(final Context context, final FrameLayout container,
                              final LinearLayout secondary, final ImageView imageView) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.native_add_id));


        builder.forUnifiedNativeAd(unifiedNativeAd -> {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
            nativeAd = unifiedNativeAd;

            UnifiedNativeAdView adView = (UnifiedNativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_nativead, null);
            populateUnifiedNativeAdView(unifiedNativeAd, adView);
            container.removeAllViews();
            container.addView(adView);
        });

        AdLoader adLoader = builder.withAdListener(new LoadAdListener(imageView, context, container, secondary)).build();
        adLoader.loadAd(TestDeviceHelper.getAdRequest());
    }


    /**
     * Both branches clear pending exit retries, and a NullPointerException is caught and logged
     * rather than thrown.
     */
    public static void onDestroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                exitRetryHandler.removeCallbacksAndMessages(null);
                Log.e("NativeAds+++", "destroyed");
            } else {
                Log.e("NativeAds+++", "destroyed");
                exitRetryHandler.removeCallbacksAndMessages(null);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("NativeAds+++", "destroyed Error:" + e.getMessage());
        }
    }

    /**
     * The adView layout must contain views with ids ad_media, ad_image, ad_headline, ad_body,
     * ad_call_to_action and ad_app_icon, of the types that the casts below expect.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // A video ad uses the MediaView and hides the static image; any other ad uses the
        // ImageView and hides the MediaView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // With no images, the ImageView keeps whatever content the layout gave it.
            if (images.size() != 0)
                mainImageView.setImageDrawable(images.get(0).getDrawable());
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon hides the icon view; otherwise the drawable is set and the view is made
        // visible.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Called after all asset views have been assigned, so the SDK registers those views with
        // this ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Failure and success listener for loadAd; it holds the views so that LoadAdRetry can call
     * loadAd again with them.
     */
    public static class LoadAdListener extends AdListener {
        public final ImageView placeholderView;
        public final Context context;
        public final FrameLayout container;
        public final LinearLayout secondary;

        public LoadAdListener(ImageView placeholderView, Context context, FrameLayout container, LinearLayout secondary) {
            super();
            this.placeholderView = placeholderView;
            this.context = context;
            this.container = container;
            this.secondary = secondary;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i(AdmobNativeHelper.TAG, "AdmobNative:" + AdmobNativeHelper.miAdNumber + "errorCode: " + errorCode);
            // Advances miAdNumber; for example, three failures in a row take it from 1 to 2, then
            // to 0, then back to 1.
            if(AdmobNativeHelper.miAdNumber == 1) {
                AdmobNativeHelper.miAdNumber = AdmobNativeHelper.miAdNumber + 1;
            }
            else if(AdmobNativeHelper.miAdNumber == 2) {
                AdmobNativeHelper.miAdNumber = 0;
            }
            else {
                AdmobNativeHelper.miAdNumber = 1;
            }

            // The placeholder shows while a retry waits.
            this.placeholderView.setVisibility(View.VISIBLE);
            // Each failure posts a new retry 5000 ms later, so retries go on until a load succeeds
            // or isNative becomes true.
            new Handler().postDelayed(new LoadAdRetry(this), 5000);
        }

        @Override
        @SuppressLint(value={"ResourceAsColor"})
        public void onAdLoaded() {
            super.onAdLoaded();
            this.placeholderView.setVisibility(View.GONE);
            Log.i(AdmobNativeHelper.TAG, "AdmobNative AdLoaded: " + AdmobNativeHelper.miAdNumber);
            // A success resets the counter so the next run of failures starts again at 1.
            AdmobNativeHelper.miAdNumber = 1;
        }
    }

    public static class LoadAdRetry implements Runnable {
        public final LoadAdListener parent;

        public LoadAdRetry(LoadAdListener parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void run() {
            // When StringUtils.isNative is true the retry is skipped, and the chain of retries
            // ends there.
            if(!StringUtils.isNative) {
                AdmobNativeHelper.loadAd(this.parent.context, this.parent.container, this.parent.secondary, this.parent.placeholderView);
            }
        }
    }

    /**
     * Exit-layout counterpart of LoadAdListener; it also keeps thirdLayout so ExitLoadAdRetry can
     * pass it back to exitLoadAd.
     */
    public static class ExitLoadAdListener extends AdListener {
        public final ImageView placeholderView;
        public final Context context;
        public final FrameLayout container;
        public final LinearLayout secondary;
        public final LinearLayout thirdLayout;

        public ExitLoadAdListener(ImageView placeholderView, Context context, FrameLayout container, LinearLayout secondary, LinearLayout thirdLayout) {
            super();
            this.placeholderView = placeholderView;
            this.context = context;
            this.container = container;
            this.secondary = secondary;
            this.thirdLayout = thirdLayout;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i(AdmobNativeHelper.TAG, "AdmobNative:exitloadAd" + AdmobNativeHelper.miAdNumber + "errorCode: " + errorCode);
            // Same counter cycle and 5000 ms retry delay as LoadAdListener.
            if(AdmobNativeHelper.miAdNumber == 1) {
                AdmobNativeHelper.miAdNumber = AdmobNativeHelper.miAdNumber + 1;
            }
            else if(AdmobNativeHelper.miAdNumber == 2) {
                AdmobNativeHelper.miAdNumber = 0;
            }
            else {
                AdmobNativeHelper.miAdNumber = 1;
            }

            this.placeholderView.setVisibility(View.VISIBLE);
            AdmobNativeHelper.exitRetryHandler.postDelayed(new ExitLoadAdRetry(this), 5000);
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

    public static class ExitLoadAdRetry implements Runnable {
        public final  ExitLoadAdListener parent;

        public ExitLoadAdRetry(ExitLoadAdListener parent) {
            super();
            this.parent = parent;
        }

        @Override
        public void run() {
            // Same isNative check as LoadAdRetry; a skipped retry ends the exit-layout chain.
            if(!StringUtils.isNative) {
                AdmobNativeHelper.exitLoadAd(this.parent.context, this.parent.container, this.parent.secondary, this.parent.placeholderView, this.parent.thirdLayout);
            }
        }
    }
}
