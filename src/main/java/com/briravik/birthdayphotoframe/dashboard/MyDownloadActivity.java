/*
 * Shows the images saved under the public DCIM "Birthday Photo Frame" folder in a three-column
 * grid, and a tap on an item opens PreviewActivity at that index. onCreate binds views,
 * initialises Firebase and Mobile Ads, bumps a stored visit counter, then calls init. init picks a
 * random static banner from Temp.bannerStaticAdView, loads the ad banner when the app enables ads,
 * and scans the folder into imagePaths. onResume picks a new static banner each time the screen
 * shows. Clicks on the static banner go through checkValidation's one-second lock and open its
 * store link when online.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.briravik.birthdayphotoframe.BirthdayCollage;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.ad.AdmobBannerHelper;
import com.briravik.birthdayphotoframe.adapter.ImageDisplayAdapterList;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcels;

public class MyDownloadActivity extends BaseActivity {

    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.iv_back)
    public ImageView backView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.image_list)
    public RecyclerView rvImageList;
    @BindView(R.id.txt_no_data)
    public TextView txtNodataLabel;
    public PrefManager prefManager;
    public BirthdayCollage app;
    public int randomFullscreenInt, randomBannerInt;
    public SharedPreferences sharedpreferences, adsharedpreferences;
    public ImageDisplayAdapterList imageAdapter;
    /**
     * Filled once by init and then reversed; positions handed to PreviewActivity index this
     * reversed list.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    public int currentPosition = 0;
    /**
     * Tap feedback for the back button and the static banner: fades from full opacity to 0.8.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 0.8F);
    public Handler handler = new Handler();
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<>();
    /**
     * Lock for checkValidation, true for one second after an accepted call.
     */
    public boolean isExecuting = false;

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // checkClickValidation comes from BaseActivity; when it rejects the tap, nothing happens.
        if (checkClickValidation()) {
            backView.startAnimation(buttonClick);
            finish();
        }
    }

    private void init() {
        try {
            //Banner Ads
            bannerStaticAdView = Temp.bannerStaticAdView;
            // Random index from 0 to size-1: with 4 banners, Math.random() in [0,1) times 4 gives
            // 0 to 3.99, cast down to 0..3. An empty list gives index 0 and get throws, and a null
            // list throws too; both are swallowed, so no banner is loaded.
            randomBannerInt = (int) (Math.random() * (bannerStaticAdView.size()));
            Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL())
                    .placeholder(R.drawable.dummy_ad_type).into(adContainer);
        } catch (Exception ignore) {

        }


        // Needs app, which onCreate sets before calling init, because loadBottomAds reads
        // app.frameDb.
        loadBottomAds();

        // The scan below adds every entry in this folder, subfolders included, with no file-type
        // filter.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Birthday Photo Frame/";
        File file = new File(path);

        if (file.exists()) {
            // listFiles returns null when the path is not a readable directory, which leaves
            // imagePaths empty.
            File[] imgFile = file.listFiles();
            if (imgFile != null) {
                for (File f : imgFile) {
                    imagePaths.add(f.getAbsolutePath());
                }
            }
        }
        // With no entries the empty label replaces the grid; the adapter is still created below
        // with the empty list.
        if (imagePaths.size() == 0) {
            txtNodataLabel.setVisibility(View.VISIBLE);
            rvImageList.setVisibility(View.GONE);
        } else {
            txtNodataLabel.setVisibility(View.GONE);
            rvImageList.setVisibility(View.VISIBLE);
        }
        // Reverses the listing order, e.g. [a, b, c] becomes [c, b, a]; the directory listing
        // itself is not sorted here.
        Collections.reverse(imagePaths);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvImageList.setLayoutManager(gridLayoutManager);
        imageAdapter = new ImageDisplayAdapterList(this, imagePaths);
        rvImageList.setAdapter(imageAdapter);
    }

    private void loadBottomAds() {
        if (app.frameDb.isEnableAds) {
            AdmobBannerHelper.load(bannerView, adContainer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        ButterKnife.bind(this);
        // Both SDKs are initialised before init loads any banner; the completion callback is
        // empty, so init does not wait for Mobile Ads to finish.
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        app = ((BirthdayCollage) getApplication());


        prefManager = new PrefManager(this);
        // Visit counter: reads the stored value (0 when absent), adds one and saves it, so the
        // first visit stores 1.
        currentPosition = prefManager.getInt("downloadPosition", 0);
        currentPosition++;
        prefManager.setInt(StringUtils.downloadPosition, currentPosition);
        // Both fields refer to the same "mypref" preferences file.
        sharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("mypref", MODE_PRIVATE);

        init();

    }

    /**
     * Accepts at most one call per second: the first call sets isExecuting and posts a reset 1000
     * ms later, and calls before the reset return false. E.g. calls at 0 ms and 400 ms give true
     * then false, and a call at 1100 ms gives true again. Handler() binds to the calling thread's
     * looper, so the caller's thread needs one, as the UI thread has.
     */
    public boolean checkValidation() {
        if (isExecuting) {
            return false;
        } else {
            isExecuting = true;
            Handler handlerFist = new Handler();
            handlerFist.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExecuting = false;
                }
            }, 1000);
            return true;
        }

    }

    /**
     * Position indexes the reversed imagePaths; the whole list is wrapped with Parceler so
     * PreviewActivity receives every path along with the index.
     */
    public void getTapEventOnList(int Position) {
        Intent previewIntent = new Intent(this, PreviewActivity.class);
        previewIntent.putExtra(StringUtils.IMAGEARRAY_POSITION, Position);
        previewIntent.putExtra(StringUtils.IMAGEARRAY_LIST, Parcels.wrap(imagePaths));
        startActivity(previewIntent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow finishes the activity, and the item is still passed to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the banner picked in init is replaced by a
        // fresh random pick on first display and again on each return; the guard skips this when
        // the list is null.
        if (bannerStaticAdView != null && adContainer != null) {
            try {
                //Banner Ads
                bannerStaticAdView = Temp.bannerStaticAdView;
                randomBannerInt = (int) (Math.random() * (bannerStaticAdView.size()));
                Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL())
                        .placeholder(R.drawable.dummy_ad_type).into(adContainer);
            } catch (Exception e) {
                Log.d("MyDownloadActivity++", "static Ads exception" + e.getMessage());
            }
        }

    }

    @OnClick(R.id.ad_container)
    public void onClickBannerStaticView() {
        // The bounds check guards against the list having changed since the index was drawn: an
        // empty list leaves index 0, and 0 < 0 fails, so nothing opens.
        if (checkValidation() && randomBannerInt < bannerStaticAdView.size()) {
            ImageView adContainer = findViewById(R.id.ad_container);
            adContainer.startAnimation(buttonClick);
            openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
        }
    }

    //Open Play Store
    public void openPlayWeb(String url) {
        // Offline, only a toast shows; online, an ACTION_VIEW intent opens the URL, and a failure
        // to start it, such as no app handling the URL, is only logged.
        if (StringUtils.isConnectingToInternet(this)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Log.e("MyDownloadActivity+++", "onClickStaticAds Error--:" + e.getMessage());
            }
        } else {
            Toast toast = Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT);
            toast.show();
        }

    }
}
