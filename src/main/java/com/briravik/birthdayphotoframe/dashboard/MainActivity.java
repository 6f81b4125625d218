/*
 * Runs the app's home screen: a navigation drawer, three category cards, a rotating static banner,
 * and ads whose loading waits on a settings record read from Firebase. onCreate binds views and
 * calls init, which picks a random static banner, starts the one-shot Firebase read, starts a
 * background store-page version check and builds the exit and update dialogs. When the Firebase
 * record arrives it is stored on the application object, and only then are the interstitial,
 * banner and exit native ads loaded, each gated on its enable flag. Click handlers share
 * time-based gates against double taps, and the exit dialog holds the native ad views that the ad
 * loader fills.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.briravik.birthdayphotoframe.BirthdayCollage;
import com.briravik.birthdayphotoframe.BuildConfig;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.ad.AdmobBannerHelper;
import com.briravik.birthdayphotoframe.ad.AdmobInterstitialHelper;
import com.briravik.birthdayphotoframe.ad.AdmobNativeHelper;
import com.briravik.birthdayphotoframe.ad.BirthdayPhotoDB;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.model.FullScreenStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class MainActivity extends BaseActivity implements AdmobInterstitialHelper.onInterstitialAdListener {

    /**
     * Static, so it outlives this activity; each load replaces it, including the reload triggered
     * from onClosed.
     */
    public static InterstitialAd interstitialAd;
    /**
     * GetVersionCode checks this for null before showing it, so a version result that arrives
     * before init builds it is ignored.
     */
    public static Dialog whatsNewDialog;
    /**
     * Set to true when the update dialog is shown and back to false when its button is pressed.
     */
    public static boolean isUpdating;
    public Handler exitDialogHandler = new Handler();
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;

    @BindView(R.id.tv_version)
    public TextView versionName;
    @BindView(R.id.navigation)
    public NavigationView navView;
    @BindView(R.id.iv_drawer)
    public ImageView drawerMenu;
    @BindView(R.id.cv_bd_card)
    public CardView greetingCardView;
    @BindView(R.id.cv_bd_frame)
    public CardView frameCardView;
    @BindView(R.id.cv_bd_cake)
    public CardView cakeCardView;
    @BindView(R.id.drawer_layout)
    public DrawerLayout dLayout;
    /**
     * Stays empty when offline, because init fills it only inside the connectivity check.
     */
    public String currentVersion = "";
    /**
     * Lock flag for checkValidation; it is true for one second after an accepted click.
     */
    public boolean isExecuting = false;
    public BirthdayCollage birthdayApp;
    public SharedPreferences updatePrefs;
    public Handler handler = new Handler();
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<>();
    public ArrayList<FullScreenStaticAd> fullscreenStaticAdView = new ArrayList<>();
    /**
     * Index of the banner shown in adContainer; onClickStaticView reuses it so the opened link
     * belongs to the image on screen.
     */
    public int randomBannerInt;
    public ImageView staticImageView;
    public LinearLayout nativeViewLayout;
    public FrameLayout nativeAdFrame;
    public LinearLayout nativeAdLayout;
    public Dialog exitConfirmationDialog;
    public TextView versionNameTextView, whatsNewTextView;
    /**
     * Press feedback that fades a view from full opacity to 0.8.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    private void init() {
        StringUtils.isSplashOpen = false;
        getSharedPreferences("mypref", MODE_PRIVATE);
        updatePrefs = getSharedPreferences("updatepref", MODE_PRIVATE);
        getSharedPreferences("staticAdsPref", MODE_PRIVATE);
        new PrefManager(this);
        // Replaced by the list held in Temp, so the empty list created at field initialisation is
        // not what gets read.
        bannerStaticAdView = Temp.bannerStaticAdView;
        birthdayApp = (BirthdayCollage) getApplication();
        try {
            // Math.random is in [0,1), so the index is always below size: with 3 banners and 0.7
            // it gives 2.1, truncated to 2. With an empty list the index is 0, get throws, and the
            // catch below only logs it.
            randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
            Glide.with(MainActivity.this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);
        } catch (Exception e) {
            Log.d("MainActivity++", "static Ads exception" + e.getMessage());
        }

        if (StringUtils.isConnectingToInternet(this)) {
            // The ad settings come only from this read, so when offline at launch no ads are
            // loaded by this screen.
            getFirebaseData();
        }

        if (StringUtils.isConnectingToInternet(this)) {
            try {
                // The installed versionName is read only here, where the version check needs it
                // for its comparison.
                currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            new GetVersionCode().execute();
        }

        versionName.setText(BuildConfig.VERSION_NAME);

        askForPermission();
        initExitDialog();

        // Built here but shown only by GetVersionCode.onPostExecute, and only when the store
        // version differs from the installed one.
        whatsNewDialog = new Dialog(this);
        whatsNewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        whatsNewDialog.setContentView(R.layout.dialog_new_version);
        whatsNewDialog.setCancelable(true);

        versionNameTextView = whatsNewDialog.findViewById(R.id.tv_version_name);
        whatsNewTextView = whatsNewDialog.findViewById(R.id.tv_whats_new);

        Button btnUpdate = whatsNewDialog.findViewById(R.id.bt_update);
        // Marks the update as requested, opens the store page, then ends the whole task half a
        // second later.
        btnUpdate.setOnClickListener(view -> {
            try {
                btnUpdate.startAnimation(buttonClick);
                whatsNewDialog.dismiss();

                SharedPreferences.Editor editor = updatePrefs.edit();
                editor.putBoolean("update", true);
                // commit writes synchronously, so the flag is saved before the task is removed.
                editor.commit();

                openPlayStore();

                isUpdating = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finishAndRemoveTask();
                    }
                }, 500);
            } catch (Exception e) {
            }
        });
    }

    @SuppressLint("Range")
    private void askForPermission() {
        // A request is made when either permission is denied, since downloads need both.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @SuppressLint("Range")
    private boolean checkStoragePermission() {
        // True only when both permissions are granted; openMyDownloadScreen relies on this before
        // opening downloads.
        return ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void createFireBaseData() {
        BirthdayPhotoDB frameDB = new BirthdayPhotoDB(true, 7);

        // push() adds a child with a generated key, so each call appends a new record under the
        // node instead of overwriting one.
        FirebaseDatabase.getInstance().getReference().child("BirthdayCollageDB").push().setValue(frameDB)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Log.d("Firebase Create Res: ", " FrameDB Success");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.d("Firebase Create Err: ", e.toString());
                    }
                });
    }

    /**
     * Static forwarders let the Firebase callback reach these private loaders through the activity
     * instance.
     */
    public static void triggerBottomAds(MainActivity mainActivity) {
        mainActivity.loadBottomAds();
    }

    public static void triggerExitNativeAds(MainActivity mainActivity) {
        mainActivity.loadExitNativeAds();
    }

    private void loadBottomAds() {
        // frameDb must already be set; on the path shown, getFirebaseData assigns it just before
        // calling this.
        if (birthdayApp.frameDb.isEnableAds)
            AdmobBannerHelper.load(bannerView, adContainer);
    }

    private void loadExitNativeAds() {
        try {
            if (StringUtils.isConnectingToInternet(MainActivity.this)) {
                // The flag is set before the enable check, so it becomes true even when ads are
                // disabled.
                StringUtils.isNative = true;
                if (birthdayApp.frameDb.isEnableAds)
                    AdmobNativeHelper.exitLoadAd(this, nativeAdFrame, nativeAdLayout, staticImageView, nativeViewLayout);
            }
        } catch (Exception e) {
            Log.e("MainActivity+++", "Glide Error--:" + e.getMessage());
        }
    }

    /**
     * Accepts one click per second. A tap at 0 ms returns true and locks the gate, a tap at 400 ms
     * returns false, and a tap at 1100 ms is accepted again.
     */
    public boolean checkValidation() {
        if (isExecuting) {
            return false;
        } else {
            isExecuting = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExecuting = false;
                }
            }, 1000);
        }
        return true;
    }

    public void getFirebaseData() {
        FirebaseDatabase.getInstance().getReference().child("BirthdayCollageDB")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Every child overwrites frameDb and reloads all ads. With two records,
                        // the ads load twice and the second record's settings remain in effect.
                        for (DataSnapshot child : snapshot.getChildren()) {
                            BirthdayPhotoDB frameDb = child.getValue(BirthdayPhotoDB.class);
                            birthdayApp.frameDb = frameDb;
                            // Load ads
                            loadInterstitialAd();
                            triggerBottomAds(MainActivity.this);
                            triggerExitNativeAds(MainActivity.this);
                            Log.d("Firebase FrameDB Res: ", "Success");
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        Log.d("Firebase FrameDB Err: ", error.toString());
                    }
                });
    }

    @SuppressLint("LongLogTag")
    public void loadInterstitialAd() {
        try {
            Log.d("Main BirthdayCollageDB Ads: ", String.valueOf(birthdayApp.frameDb.isEnableAds));
            AdmobInterstitialHelper.setLoadListener(() -> Log.d("Main BirthdayCollageDB Ads: ", "interstitial loaded"));
            if (birthdayApp.frameDb.isEnableAds)
                interstitialAd = AdmobInterstitialHelper.getInstance().load(this, this);
        } catch (Exception e) {
        }
    }

    public void initExitDialog() {
        exitConfirmationDialog = new Dialog(this);
        exitConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitConfirmationDialog.setContentView(R.layout.dialog_exit);
        // Back presses and outside touches cannot dismiss this dialog; only its two buttons close
        // it.
        exitConfirmationDialog.setCancelable(false);

        Button btnCancel = exitConfirmationDialog.findViewById(R.id.btn_cancel);
        Button btnClose = exitConfirmationDialog.findViewById(R.id.btn_close);
        // Kept in fields for loadExitNativeAds. Firebase delivers its callback on the main thread
        // after init returns, so these are set before the ad loader uses them.
        nativeViewLayout = exitConfirmationDialog.findViewById(R.id.ll_native_view);
        staticImageView = exitConfirmationDialog.findViewById(R.id.iv_static);
        nativeAdFrame = exitConfirmationDialog.findViewById(R.id.native_ad_container);
        nativeAdLayout = exitConfirmationDialog.findViewById(R.id.llNative_ad_container);


        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exitConfirmationDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                exitConfirmationDialog.dismiss();
                // Leaving through the dialog finishes the activity; cancel only hides the dialog.
                finish();
            }
        });
    }

    public void makeFullScreen() {
        // requestWindowFeature must run before setContentView, so onCreate calls this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick(R.id.ad_container)
    public void onClickStaticView() {
        // Uses the one-second gate defined here rather than the inherited one the other clicks
        // use.
        if (!checkValidation())
            return;

        adContainer.startAnimation(buttonClick);

        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Exceptions are ignored, for example an empty banner list or no app able to handle
            // the link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bannerStaticAdView.get(randomBannerInt).getAppStoreURL())));
        } catch (Exception e) {
        }
    }

    //region Card View ClickListener
    @OnClick(R.id.cv_bd_frame)
    public void onClickBirthdayFrameView() {
        if (!checkClickValidation())
            return;

        try {
            frameCardView.startAnimation(buttonClick);
            // The three cards call the same inherited method and differ only in the number passed:
            // 1, 2 or 3.
            openBirthdayTypes(1);
        } catch (Exception e) {
            // ignored
        }
    }

    @OnClick(R.id.cv_bd_card)
    public void onClickBirthdayCardView() {
        if (!checkClickValidation())
            return;

        try {
            greetingCardView.startAnimation(buttonClick);
            openBirthdayTypes(2);
        } catch (Exception e) {
            //ignored
        }
    }

    @OnClick(R.id.cv_bd_cake)
    public void onClickBirthdayCakeView() {
        if (!checkClickValidation())
            return;
        try {
            cakeCardView.startAnimation(buttonClick);
            openBirthdayTypes(3);

        } catch (Exception e) {
            //ignored
        }
    }
    //endregion

    //region DrawerView ClickListener

    @OnClick(R.id.iv_drawer)
    public void onClickDrawerMenu() {
        if (!checkClickValidation())
            return;

        drawerMenu.startAnimation(buttonClick);
        this.dLayout.openDrawer(Gravity.LEFT);
    }

    @OnClick(R.id.tv_mydownload)
    public void onClickMyDownload() {
        // The drawer closes before the gate check, so it closes even when the click itself is
        // rejected.
        this.dLayout.closeDrawers();

        if (!checkClickValidation())
            return;
        openMyDownloadScreen();
    }

    @OnClick(R.id.tv_rate)
    public void onClickRate() {
        this.dLayout.closeDrawers();

        if (!checkClickValidation())
            return;

        rateAnApp();
    }

    @OnClick(R.id.tv_privacy)
    public void onClickPrivacy() {
        this.dLayout.closeDrawers();
        if (!checkClickValidation())
            return;
        openPolicyActivity();
    }

    @OnClick(R.id.tv_share)
    public void onClickShare() {
        this.dLayout.closeDrawers();

        if (!checkClickValidation())
            return;

        shareAnApp();
    }

    @OnClick(R.id.tv_more)
    public void onClickMore() {
        this.dLayout.closeDrawers();

        if (!checkClickValidation())
            return;

        moreAnApp();
    }

    //endregion

    @Override
    public void onBackPressed() {
        StringUtils.isSplashOpen = false;
        // Back first closes an open drawer; only when the drawer is closed does it show the exit
        // dialog, which decides whether to finish.
        if (this.dLayout.isDrawerOpen(Gravity.LEFT)) {
            this.dLayout.closeDrawer(Gravity.LEFT);
            return;
        }
        exitConfirmationDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Initialised before init, whose Firebase read needs the default app.
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Runs after ButterKnife.bind because init reads bound views such as adContainer and
        // versionName.
        init();
    }

    @Override
    public void onClosed() {
        // Called when an interstitial closes and immediately loads a fresh one, so one stays
        // ready.
        loadInterstitialAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringUtils.isSplashOpen = false;
        // Drops any runnables still queued on exitDialogHandler so none run after the activity is
        // gone.
        exitDialogHandler.removeCallbacksAndMessages(null);
        if (bannerView != null)
            bannerView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // isNative is true while paused and reset to false on resume.
        StringUtils.isNative = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        StringUtils.isNative = false;

        // Skips the banner refresh if the list or the bound view is missing.
        if (bannerStaticAdView == null || adContainer == null) {
            return;
        }

        try {
            // Every resume re-reads the shared list and picks a new random banner; on first launch
            // this runs right after init, so the banner is chosen twice.
            bannerStaticAdView = Temp.bannerStaticAdView;
            randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
            Glide.with(MainActivity.this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);

        } catch (Exception e) {
            Log.d("MainActivity+++", "static Ads exception" + e.getMessage());
        }
    }

    public void openMyDownloadScreen() {
        try {
            // Downloads open only when both storage permissions are granted; otherwise a toast
            // explains why.
            if (checkStoragePermission())
                startActivity(new Intent(this, MyDownloadActivity.class));
            else
                Toast.makeText(this, getResources().getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
        }
    }

    public void openPlayStore() {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe")));
    }

    //region check and open update dialog when new updates
    public class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        public String doInBackground(Void... voids) {
            // Runs on a background thread because the store page is fetched over the network.
            return fetchStoreVersion();
        }


        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            try {

                // The dialog shows only for a non-empty result that differs from the installed
                // version, ignoring case. For example, "1.0.5" against "1.0.6" shows it, while
                // null or empty text skips it.
                if (onlineVersion != null && !onlineVersion.isEmpty()) {
                    if (!currentVersion.equalsIgnoreCase(onlineVersion)) {
                        if (whatsNewDialog != null) {
                            isUpdating = true;
                            whatsNewDialog.show();
                        }
                    }
                }

                Log.d("MainActivity+++", "Update :: Current version " + currentVersion
                        + "Playstore version " + onlineVersion);

            } catch (Exception e) {
                Log.d("MainActicvity+++", "Exception:VERSION CHECKER-- " + e.getMessage());
            }
        }

        public String fetchStoreVersion() {

            String strVersion = null;

            try {
                // Blocking fetch with a 30-second timeout and a desktop user agent, so the page is
                // requested as a desktop browser would.
                Document doc = Jsoup.connect(System.getProperty("store.url", "https://play.google.com") + "/store/apps/details?id=" + getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                if (doc != null) {
                    // Matches elements whose own text contains the label and reads the text of
                    // their siblings. Each sibling overwrites strVersion, so the last sibling of
                    // the last match wins. If nothing matches, the result is null.
                    Elements element = doc.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElements = ele.siblingElements();
                            for (Element sibElement : sibElements) {
                                strVersion = sibElement.text();
                            }
                        }
                    }
                }

            } catch (IOException e) {
                // A network or timeout failure leaves strVersion null, which onPostExecute treats
                // as no update.
                e.printStackTrace();
            }
            return strVersion;
        }
    }
//endregion

}
