/*
 * Shows a frame, whose drawable id arrives in the intent, and saves a snapshot of the main
 * container as a JPEG. onCreate bumps a stored open counter, binds views and calls init. init sets
 * the title from the card type, picks a random static banner from Temp, may show the shared
 * interstitial, and loads the frame. A save tap grabs the container's drawing cache and passes it
 * to saveNewImage. That writes the file, posts a notification, triggers a media scan and switches
 * the buttons to the saved state. isSaved and isSaving carry that state, and onResume re-applies
 * it.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.briravik.birthdayphotoframe.BirthdayCollage;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.ad.AdmobBannerHelper;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.model.FullScreenStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BDCardActivity extends BaseActivity {


    /**
     * Set by saveNewImage before writing; shareImageWithPackage builds its file from it, so it
     * points at a real image only after a successful save.
     */
    public String savedImagePath = "";
    /**
     * Read from the "type" extra. 1, 2 and 3 pick a title; any other value leaves the layout's
     * title text.
     */
    public int cardType = 0;
    /**
     * Becomes true only after the file is written and closed; onResume uses it to choose between
     * the share and save buttons.
     */
    public boolean isSaved = false;
    /**
     * Guards onClickSave against a second save; every path through saveNewImage sets it back to
     * false.
     */
    public boolean isSaving = false;
    /**
     * Drawable resource id from the "SelectedFrame" extra, -1 when absent. setValues passes it to
     * Glide, and an id that fails to load shows the frame placeholder through the error drawable.
     */
    public int selectedFrameId;
    public SharedPreferences sharedpreferences;
    public SharedPreferences adsharedpreferences;
    /**
     * Press feedback shared by the banner, back and save views: opacity drops from full to 0.8.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);
    public BirthdayCollage birthdayApp;
    public NotificationCompat.Builder notificationBuilder;
    public ImageView frameView;

    //StaticAd
    public Handler handler = new Handler();
    /**
     * Replaced by the Temp list in init and onResume, so this initial empty list is only a
     * fallback.
     */
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<BannerStaticAd>();
    public ArrayList<FullScreenStaticAd> fullScreenAdView = new ArrayList<FullScreenStaticAd>();
    /**
     * Index of the banner currently shown. onClickBannerStaticView reuses it, so the opened link
     * belongs to the displayed banner. With 4 banners and Math.random() at 0.6, (int) 2.4 gives
     * index 2.
     */
    public int randomBannerInt;
    public int randomFullscreenInt;


    /**
     * Debounce lock owned by checkValidation.
     */
    public boolean isExecuting = false;

    @BindView(R.id.share_view)
    public LinearLayout shareView;
    @BindView(R.id.iv_save)
    public ImageView saveView;
    @BindView(R.id.iv_home)
    public ImageView homeView;
    @BindView(R.id.iv_back)
    public ImageView backView;
    @BindView(R.id.tv_title)
    public TextView titleView;
    @BindView(R.id.spin_kit)
    public SpinKitView progressBar;
    @BindView(R.id.lv_progress_container)
    public LinearLayout progressContainer;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.rl_main_container)
    public RelativeLayout mainContainer;
    @BindView(R.id.av_banner)
    public AdView bannerView;


    private void init() {
        frameView = findViewById(R.id.iv_frame);
        selectedFrameId = getIntent().getIntExtra("SelectedFrame", -1);
        // Any failure reading the extra or setting the title is swallowed, so the screen still
        // opens with the default title.
        try {
            cardType = getIntent().getIntExtra("type", -1);
            if (cardType == 1) {
                titleView.setText("Photo Frame");
            }
            if (cardType == 2) {
                titleView.setText("Greeting Card");
            }
            if (cardType == 3) {
                titleView.setText("Photo on Cake");
            }
        } catch (Exception e) {
        }

        this.isSaved = false;
        this.shareView.setVisibility(View.GONE);
        this.saveView.setVisibility(View.VISIBLE);
        this.homeView.setVisibility(View.GONE);

        try {
            bannerStaticAdView = Temp.bannerStaticAdView;
            // With an empty list the index is 0, get throws, and the catch leaves the container's
            // layout image in place.
            randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
            Glide.with(this).load(this.bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(this.adContainer);
        } catch (Exception e2) {
        }

        try {
            // Shows the interstitial only when it exists and is loaded, ads are enabled, and
            // showCounter is a multiple of setCountPosition. With setCountPosition 3, that is the
            // 3rd, 6th and 9th opening. Because loadBottomAds shares this try, an exception here
            // also skips the bottom banner.
            if (!(MainActivity.interstitialAd == null || !MainActivity.interstitialAd.isLoaded() || this.showCounter % this.birthdayApp.frameDb.setCountPosition != 0 || !this.birthdayApp.frameDb.isEnableAds)) {
                MainActivity.interstitialAd.show();
            }
            loadBottomAds();
        } catch (Exception e3) {
        }

        // Styles the spinner now; its container stays hidden until a save starts.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressBar.setActivated(true);

        // Loads the frame last, after the title, banner and ad steps.
        setValues();
    }

    /**
     * Number of times this screen has been opened, read from preferences in onCreate.
     */
    public int showCounter = 0;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        makeFullScreen();
        setContentView(R.layout.activity_bd_greeting);
        // Must follow setContentView so the @BindView fields resolve; init reads them right away.
        ButterKnife.bind(this);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // The application object must be BirthdayCollage; init and loadBottomAds read its frameDb.
        this.birthdayApp = (BirthdayCollage) getApplication();
        this.prefManager = new PrefManager(this);

        // Reads the stored count, adds one and saves it under StringUtils.downloadPosition through
        // setInt, which commits at once. The new value drives the interstitial check in init.
        showCounter = prefManager.getInt("downloadPosition", 0);
        showCounter++;

        prefManager.setInt(StringUtils.downloadPosition, showCounter);

        this.sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        this.adsharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // Called last because it needs birthdayApp, prefManager and the bound views already set.
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate, so on first show the banner chosen in init is replaced
        // by a fresh random pick.
        if (this.isSaved) {
            this.shareView.setVisibility(View.VISIBLE);
            this.saveView.setVisibility(View.GONE);
            this.homeView.setVisibility(View.VISIBLE);
        } else {
            this.shareView.setVisibility(View.GONE);
            this.saveView.setVisibility(View.VISIBLE);
            this.homeView.setVisibility(View.GONE);
        }
        // This null check runs before the field is reassigned from Temp, so it tests the previous
        // list.
        if (!(bannerStaticAdView == null || adContainer == null)) {
            try {
                bannerStaticAdView = Temp.bannerStaticAdView;
                randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                Glide.with(this).load(this.bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(this.adContainer);
            } catch (Exception e) {
                Log.d("BDCardActivity++", "static Ads exception" + e.getMessage());
            }
        }
    }

    @SuppressLint({"WrongConstant", "ResourceAsColor", "NewApi"})
    private void addNotification(String savedImage) {
        String CHANNEL_ID = "myNotificationChannel";
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri uri;
        File file = new File(savedImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent notificationIntent = new Intent();
        notificationIntent.setAction(Intent.ACTION_VIEW);
        notificationIntent.setDataAndType(uri, "image/*");
        // Lets the viewer app read the content URI the intent carries.
        notificationIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this, 0, notificationIntent, 0);
        // The saved file is decoded in full to serve as the large icon.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // A fixed id, so each save replaces the previous notification rather than stacking. The
        // delayed runnables below use 1 literally, so they match only while this stays 1.
        int id = 1;
        // Notification channels exist from API 26; creating one with an existing id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "mBirthdayPhoto Channel", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(mChannel);
            final Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setColor(getResources().getColor(R.color.colorWhite))
                    .setContentText("Image Saved.")
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setLargeIcon(bitmap)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(resultPendingIntent).build();
            notificationManager.notify(id, notification);

            // After half a second the notification under id 1 is cancelled and posted again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(1);
                    notificationManager.notify(1, notification);
                }
            }, 500);
        } else {
            // Before API 26, builds the notification without a channel; the builder is kept in a
            // field so the delayed runnable can rebuild it.
            this.notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText("Image Saved.")
                    .setColor(getResources().getColor(R.color.colorWhite))
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setShowWhen(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(resultPendingIntent);

            notificationManager.notify(id, this.notificationBuilder.build());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notificationManager.cancel(1);
                    notificationManager.notify(1, notificationBuilder.build());
                }
            }, 500);

        }
    }

    /**
     * A fixed folder under the public DCIM directory; saveNewImage creates it when it is missing.
     */
    private File getdisc() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(file, "Birthday Photo Frame");
    }

    private void loadBottomAds() {
        // The bottom banner loads only when frameDb enables ads.
        if (this.birthdayApp.frameDb.isEnableAds) {
            AdmobBannerHelper.load(this.bannerView, this.adContainer);
        }
    }

    /**
     * The media scanner broadcast makes gallery apps list the new file.
     */
    private void refreshGallary(File savedFile) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(savedFile));
        sendBroadcast(mediaScanIntent);
    }

    private void saveNewImage(Bitmap inputImage) {
        File file = getdisc();
        // When both mkdirs and mkdir fail, opening the stream throws FileNotFoundException, which
        // the first catch handles.
        if (!file.exists() && !file.mkdirs()) {
            file.mkdir();
        }
        // Year, month, day, then the 24-hour time, so each second of each day gets its own name.
        String filename = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // A save at 14:05:09 gives a name ending in 140509.jpg.
        String newImage = "img" + filename + ".jpg";
        this.savedImagePath = file.getAbsolutePath() + "/" + newImage;
        File outFile = new File(this.savedImagePath);
        try {
            FileOutputStream outStream = new FileOutputStream(outFile);
            // Quality 100 is the highest JPEG setting.
            inputImage.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            // Flushed and closed before the notification, toast and UI switch to the saved state,
            // so an IOException there shows only the error toast.
            outStream.flush();
            outStream.close();
            addNotification(this.savedImagePath);
            Toast.makeText(this, "Image saved !", Toast.LENGTH_SHORT).show();
            hideProgress();
            this.backView.setEnabled(true);
            this.saveView.setEnabled(true);
            this.isSaved = true;
            this.isSaving = false;
            this.shareView.setVisibility(View.VISIBLE);
            this.saveView.setVisibility(View.GONE);
            this.homeView.setVisibility(View.VISIBLE);
            this.mainContainer.setDrawingCacheEnabled(false);
            refreshGallary(outFile);
        } catch (FileNotFoundException e) {
            hideProgress();
            this.backView.setEnabled(true);
            this.saveView.setEnabled(true);
            this.isSaving = false;
            Toast.makeText(this, "Error on save file !", Toast.LENGTH_SHORT).show();
            Log.d("MainActivity", "File not found: " + e.getMessage());
        } catch (IOException e2) {
            hideProgress();
            this.backView.setEnabled(true);
            this.saveView.setEnabled(true);
            this.isSaving = false;
            Toast.makeText(this, "Error on save file !", Toast.LENGTH_SHORT).show();
            Log.d("MainActivity", "File not found: " + e2.getMessage());
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    private void setValues() {
        // Glide loads the int as a resource id and skips the memory cache. A thumbnail at 10%
        // scale shows first.
        Glide.with(this).load(this.selectedFrameId).skipMemoryCache(true).placeholder(R.drawable.frame_placeholder).error(R.drawable.frame_placeholder).thumbnail(0.1f).into(this.frameView);
    }

    public void hideProgress() {
        this.progressContainer.setVisibility(View.GONE);
    }

    public void makeFullScreen() {
        // requestWindowFeature must run before setContentView, and onCreate calls it first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @OnClick({R.id.ad_container})
    public void onClickBannerStaticView() {
        // The bounds check covers an empty list: index 0 is not below size 0, so nothing opens.
        if (checkValidation() && this.randomBannerInt < this.bannerStaticAdView.size()) {
            findViewById(R.id.ad_container).startAnimation(this.buttonClick);
            openPlayWeb(this.bannerStaticAdView.get(this.randomBannerInt).getAppStoreURL().toString());
        }
    }

    @OnClick({R.id.iv_back})
    public void onClickBack() {
        if (checkClickValidation()) {
            this.backView.startAnimation(this.buttonClick);
            finish();
        }
    }

    @OnClick({R.id.iv_save})
    public void onClickSave() {
        if (checkClickValidation()) {
            // saveNewImage runs synchronously on this thread and clears isSaving on each of its
            // paths.
            if (!this.isSaving) {
                this.isSaving = true;
                this.progressContainer.setVisibility(View.VISIBLE);
                this.backView.setEnabled(false);
                this.saveView.setEnabled(false);
                this.saveView.startAnimation(this.buttonClick);
                // The cache must be enabled before getDrawingCache returns the rendered bitmap of
                // mainContainer. That bitmap holds the frame and whatever the container shows
                // beneath it.
                this.mainContainer.setDrawingCacheEnabled(true);
                saveNewImage(this.mainContainer.getDrawingCache());
            }
        }
    }

    public void openPlayWeb(String urlString) {
        // When StringUtils reports no connection, only a toast appears and nothing is launched.
        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A failure to launch, such as no app handling the URL, is logged and otherwise
                // ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
            } catch (Exception e) {
                Log.e("BDCardActivity+++", "onClickStaticAds Error--:" + e.getMessage());
            }
        }
    }

    /**
     * Returns true at most once per second. The first call takes the lock, and a Handler clears it
     * 1000 ms later. For taps at 0, 400 and 1100 ms, the first and third proceed and the second is
     * refused.
     */
    public boolean checkValidation() {
        if (this.isExecuting) {
            return false;
        }
        this.isExecuting = true;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                BDCardActivity.this.isExecuting = false;
            }
        }, 1000);
        return true;
    }


    public PrefManager prefManager;

    /**
     * Sends the last saved image to one app, given by package name, with the share text attached.
     * An app that is not installed gets a toast instead.
     */
    public void shareImageWithPackage(String packageName, String appName) {
        File imgFile = new File(this.savedImagePath);
        try {
            Uri imgUri = null;
            // Picks the URI form by API level, as addNotification does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".provider",
                        imgFile);
            } else {
                imgUri = Uri.fromFile(imgFile);
            }
            try {
                PackageManager pm = getPackageManager();
                // A null launch intent means the package is missing or has no launcher activity;
                // the method stops after the toast.
                Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
                if (launchIntent == null) {
                    Toast.makeText(this, "Please Install " + appName, Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                return;
            }
            try {
                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Restricts the send to the given package; the chooser is still shown for that
                // package's share targets.
                shareIntent.setPackage(packageName);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                // The text is StringUtils.SHARE_TEXT followed by the app's store listing address.
                shareIntent.putExtra(Intent.EXTRA_TEXT, StringUtils.SHARE_TEXT + " https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe");
                shareIntent.setType("image/*");


                startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
            } catch (Exception then) {

                Log.e("Exception +++++++", then + "");
            }

        } catch (Exception e) {

        }
    }

    @BindView(R.id.ll_insta)
    public LinearLayout instaView;

    @BindView(R.id.ll_whatsapp)
    public LinearLayout whatsAppView;

    @BindView(R.id.ll_facebook)
    public LinearLayout facebookView;

    @BindView(R.id.ll_more)
    public LinearLayout moreView;


}
