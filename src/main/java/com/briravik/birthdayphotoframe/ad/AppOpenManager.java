package com.briravik.birthdayphotoframe.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.util.StringUtils;

/**
 * Loads and shows an app open ad each time the process comes to the foreground.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
 
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
 
    /**
     * Reset from resources on every fetch.
     */
    public static String AD_UNIT_ID;
    public static final String LOG_TAG = "AppOpenManager";
 
    public final Application myApplication;
    public AppOpenAd appOpenAd = null;
    /**
     * Tracks the latest started or resumed activity, so the ad is shown over that one.
     */
    public Activity currentActivity;
 
    /**
     * Static, so every manager instance sees the same showing state.
     */
    public static boolean isShowingAd = false;
 
    /** Constructor */
    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }
 
    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void OnResume() {
           // When isSplashOpen is set, foreground events neither show nor fetch an ad.
           if(!StringUtils.isSplashOpen){
        showAdIfAvailable();
        Log.d(LOG_TAG, "onStart");
        }
    }
 
    /** Request an ad. */
    public void fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return;
        }
 
        // A new callback is created for each fetch; only a successful load stores the ad.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    /**
                     * Called when an app open ad has loaded.
                     *
                     * @param ad the loaded app open ad.
                     */
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
 
                    }
 
                    /**
                     * Called when an app open ad has failed to load.
                     *
                     * @param loadAdError the error.
                     */
                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d(LOG_TAG, "error in loading");
                    }
                };
        AdRequest request = getAdRequest();
        AD_UNIT_ID = myApplication.getString(R.string.open_add_id);
        // Loads asynchronously; a foreground event arriving before it finishes will start another
        // fetch.
        AppOpenAd.load(
                myApplication, AD_UNIT_ID, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
 
    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
 
    /** Check if ad exists and can be shown. */
    public boolean isAdAvailable() {
        // Availability means only that an ad is held; the ad's age is never checked.
        return appOpenAd != null ;
    }
 
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
 
    }
 
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }
 
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }
 
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
 
    }
 
    @Override
    public void onActivityPaused(@NonNull Activity activity) {
 
    }
 
    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
 
    }
 
    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroyed activity clears the reference, even when a different activity is still
        // current.
        currentActivity = null;
    }
 
    /** Shows the ad if one isn't already showing, otherwise requests a new one. */
    public void showAdIfAvailable() {
        // Without an ad, or while one is on screen, this starts a fetch instead, so the first
        // resume only loads an ad.
        if (!isShowingAd && isAdAvailable()) {
            Log.d(LOG_TAG, "Will show ad.");
 
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }
 
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Drop the ad that could not be shown, so that another is fetched.
                            appOpenAd = null;
                            fetchAd();
                        }
 
                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
 
            // currentActivity is null if an activity was destroyed and none has started since.
            appOpenAd.show(currentActivity, fullScreenContentCallback);
 
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }
}
