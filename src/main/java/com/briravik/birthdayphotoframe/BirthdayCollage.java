/*
 * Application subclass that, on process start, stores itself in a static field for global access
 * and then sets up the networking, analytics and ad SDKs the rest of the app relies on. The static
 * accessors return whatever onCreate stored, so they return null if called before it runs. Startup
 * ends by creating an AppOpenManager, which hooks itself into activity and process lifecycle
 * callbacks.
 */
package com.briravik.birthdayphotoframe;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.androidnetworking.AndroidNetworking;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.briravik.birthdayphotoframe.ad.AppOpenManager;
import com.briravik.birthdayphotoframe.ad.BirthdayPhotoDB;
import com.treebo.internetavailabilitychecker.InternetAvailabilityChecker;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BirthdayCollage extends MultiDexApplication {
    public static final String PROPERTY_ID = "YOUR_PROPERTY_ID";
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";

    public static final String TAG = "Controller";
    public FirebaseAnalytics firebaseAnalytics;

    public BirthdayPhotoDB frameDb = new BirthdayPhotoDB();

    /**
     * Set in onCreate and read by getInstance, getBirthdayPhoto and getContext; getContext throws
     * a NullPointerException if it runs before onCreate.
     */
    public static BirthdayCollage sBirthdayCollage;

    public static BirthdayCollage getInstance() {
        return sBirthdayCollage;
    }

    public Context getContext() {
        return sBirthdayCollage.getApplicationContext();
    }

    public static BirthdayCollage getBirthdayPhoto() {
        return sBirthdayCollage;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before any SDK setup, so code reached from the initializations below can already
        // use getInstance.
        sBirthdayCollage = this;

        MultiDex.install(this);
        InternetAvailabilityChecker.init(this);
        FirebaseApp.initializeApp(this);
        AudienceNetworkAds.initialize(this);
        InternetAvailabilityChecker.getInstance();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);

        MobileAds.initialize(this, getResources().getString(R.string.admob_add_id));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        // One shared client with 120-second connect, read and write timeouts, which
        // AndroidNetworking uses for its requests once it is passed in below.
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();


        AndroidNetworking.initialize(getApplicationContext(), client);


        // The constructor registers the manager for activity and process lifecycle callbacks, so
        // no field needs to keep a reference to it.
        new AppOpenManager(this);

    }


}
