/*
 * Shows animated dots while it fetches static banner ads from an HTTP API and then a config object
 * from Firebase Realtime Database, and then opens MainActivity. onCreate makes the window
 * full-screen, starts Firebase and Mobile Ads, and calls init, which starts the animations and
 * calls getStaticAdsView. That request goes on to getFirebaseData whether it succeeds or fails;
 * getFirebaseData stores the config in the application's frameDb and opens the main screen. With
 * no network both fetches are skipped and MainActivity opens at once. Results reach later screens
 * through static fields on Temp and through the application object.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.github.jalriria.adv.AnimatedDotsView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.briravik.birthdayphotoframe.BirthdayCollage;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.ad.BirthdayPhotoDB;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.model.StaticAds;
import com.briravik.birthdayphotoframe.model.StaticAdsResponse;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.util.ArrayList;

public class SplashScreen extends AppCompatActivity {

    public String TAG = SplashScreen.class.getSimpleName();

    public TextView adsTextView;

    /**
     * Holds the responses from getBannerStaticAdsView; the same list is published as
     * Temp.staticAdsView.
     */
    public ArrayList<StaticAds> staticAds = new ArrayList();
    /**
     * The last parsed response from the static ads API, replaced in onResponse.
     */
    public StaticAdsResponse staticAdsResponse = new StaticAdsResponse();
    /**
     * The list passed to getStaticAdsView and filled there; the reference becomes
     * Temp.bannerStaticAdView, which PreviewActivity reads.
     */
    public ArrayList<BannerStaticAd> bannerStaticAds = new ArrayList<>();
    public BirthdayCollage birthdayApp;

    public InterstitialAd interstitialAd;

     //Render UI

    private void init() {

        // Dots 1, 3 and 5 start at once and dots 2 and 4 start one second later, so the animation
        // is staggered.
        AnimatedDotsView animatedDotsView1 = findViewById(R.id.adv_1);
        animatedDotsView1.startAnimation();

        final AnimatedDotsView animatedDotsView2 = findViewById(R.id.adv_2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatedDotsView2.startAnimation();
            }
        }, 1000);

        AnimatedDotsView animatedDotsView3 = findViewById(R.id.adv_3);
        animatedDotsView3.startAnimation();

        final AnimatedDotsView animatedDotsView4 = findViewById(R.id.adv_4);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animatedDotsView4.startAnimation();
            }
        }, 1000);

        AnimatedDotsView animatedDotsView5 = findViewById(R.id.adv_5);
        animatedDotsView5.startAnimation();

        getSharedPreferences("staticAdsPref", Context.MODE_PRIVATE);

        // This request runs on every launch, and its result chain is what moves the app on to
        // MainActivity.
        getStaticAdsView(bannerStaticAds);
    }


    //Firebase Getting Data
    public void getFirebaseData() {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Reads the BirthdayCollageDB node once instead of listening for later changes.
        DatabaseReference myRef = database.getReference().child("BirthdayCollageDB");

        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each child is turned into a BirthdayPhotoDB and stored in birthdayApp.frameDb,
                // where PreviewActivity checks isEnableAds; the last one stays. The main screen
                // opens once, also when there is no child.
                for (DataSnapshot item : snapshot.getChildren()) {
                    BirthdayPhotoDB frameDb = item.getValue(BirthdayPhotoDB.class);
                    birthdayApp.frameDb = frameDb;
                    Log.d("Firebase FrameDB Res: ", "Success");
                }
                openMainScreen();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled read still moves on to MainActivity and leaves frameDb as it was.
                openMainScreen();
                Log.d("Firebase FrameDB Err: ", error.toString());
            }
        });
    }

    // AndroidNetwork Getting Data

    public void getStaticAdsView(final ArrayList<BannerStaticAd> bannerStaticAd) {
        // Offline, both the ad fetch and the Firebase read are skipped, so frameDb and
        // Temp.bannerStaticAdView keep whatever they held before.
        boolean isConnected = StringUtils.isConnectingToInternet(this);

        if (isConnected) {
            // Cleared first because the loop below uses get(i) right after add(), which points at
            // the item just added only while the list starts empty.
            bannerStaticAd.clear();
            // The request is tagged with this activity, sent at low priority, carries a fixed
            // appName parameter, and its reply is parsed into StaticAdsResponse.
            AndroidNetworking.get(StringUtils.STATIC_ADS_API)
                    .addQueryParameter("appName", "com.briravik.birthdayphotoframe")
                    .setTag(this)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(StaticAdsResponse.class, new ParsedRequestListener<StaticAdsResponse>() {
                        @Override
                        public void onResponse(StaticAdsResponse response) {
                            staticAdsResponse = response;
                            // Each banner's URL becomes imageBase followed by the value it arrived
                            // with; for example base "x/" and "a.png" give "x/a.png".
                            String imageURL = staticAdsResponse.getImageBase().toString();
                            // Temp.size stores how many banners the response held.
                            Temp.size = staticAdsResponse.getBannerStaticAds().size();
                            for (int i = 0; i < staticAdsResponse.getBannerStaticAds().size(); i++) {
                                bannerStaticAd.add(staticAdsResponse.getBannerStaticAds().get(i));
                                // The BannerStaticAd objects from the response are added as they
                                // are, so setting the URL changes those same objects.
                                bannerStaticAd.get(i).setBannerURL(imageURL
                                        + staticAdsResponse.getBannerStaticAds().get(i ).getBannerURL());
                            }
                            // Published before the Firebase read starts, so it is already set when
                            // MainActivity opens.
                            Temp.bannerStaticAdView = bannerStaticAd;
                            // The Firebase read always starts only after the ad request has
                            // finished one way or the other.
                            getFirebaseData();
                        }

                        @Override
                        public void onError(ANError anError) {
                            // An error still goes on to Firebase and then MainActivity. The checks
                            // below only choose log text, and a 500 or 404 is logged twice because
                            // the != 200 test matches too.
                            getFirebaseData();
                            // handle error
                            Log.d("SplashActivity+++", "Error : " + anError.getMessage());
                            if (anError.getErrorCode() == 500) {
                                // server side error
                                Log.d("SplashActivity+APICall", "Server is not responding! Sorry try again later..");
                            }

                            if (anError.getErrorCode() == 404) {
                                Log.d("SplashActivity+APICall", "Sorry! Page not found! Check the URL");
                            }

                            if (anError.getErrorCode() != 200) {
                                Log.d("SplashActivity+APICall", "ERROR! Response status is" + anError.getErrorCode());
                            }
                        }
                    });
        }

         else {
            openMainScreen();
        }
    }

    /**
     * Fetches one StaticAds record for the given ads type and opens MainActivity after 1.5 seconds
     * on every outcome. A non-null result is added to staticAds and published as
     * Temp.staticAdsView.
     */
    private void getBannerStaticAdsView(String bannerType) {
        boolean isConnected = StringUtils.isConnectingToInternet(this);

        if (isConnected) {
            staticAds.clear();
            AndroidNetworking.get(StringUtils.STATIC_ADS)
                    .addQueryParameter("appName", "com.briravik.birthdayphotoframe")
                    .addQueryParameter("adsType", bannerType)
                    .setTag(this)
                    .setPriority(Priority.LOW)
                    .build()
                    .getAsObject(StaticAds.class, new ParsedRequestListener<StaticAds>() {
                        @Override
                        public void onResponse(StaticAds staticAds) {
                            // A null result is not stored, but MainActivity still opens after the
                            // same delay.
                            if (staticAds == null) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1500);
                            } else {
                                SplashScreen.this.staticAds.add(staticAds);
                                Temp.staticAdsView = SplashScreen.this.staticAds;

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1500);
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1500);
                            // handle error
                            Log.d("MainActivity---", "Error : " + anError.getMessage());
                            Log.d("ProfileActivity---", "Profile_Error : " + anError.getMessage());
                            if (anError.getErrorCode() == 500) {
                                // server side error
                                Log.d("MYLOG", "Server is not responding! Sorry try again later..");
                            }

                            if (anError.getErrorCode() == 404) {
                                Log.d("MYLOG", "Sorry! Page not found! Check the URL");
                            }

                            if (anError.getErrorCode() != 200) {
                                Log.d("MYLOG", "ERROR! Response status is" + anError.getErrorCode());
                            }
                        }
                    });
        } else {
            // With no connection the 1.5-second delay still applies before MainActivity opens.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashScreen.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * Must run before setContentView, because Android rejects requestWindowFeature once content
     * has been added.
     */
    public void makeFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    //Life-Cycle Method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_splash_screen);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // Kept so that getFirebaseData can store frameDb on the application.
        birthdayApp = (BirthdayCollage) getApplication();
        adsTextView = findViewById(R.id.tv_ads);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        StringUtils.isSplashOpen = true;
    }


    // OPEN MAIN SCREEN

    public void openMainScreen() {
        // finish takes the splash screen off the back stack, so pressing Back in MainActivity does
        // not return here.
        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
