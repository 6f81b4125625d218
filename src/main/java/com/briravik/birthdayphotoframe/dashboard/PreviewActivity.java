/*
 * Shows a list of image paths in a ViewPager, with a "n/total" counter and left/right arrows that
 * fade at either end. The list and the start index come from the launching Intent, with the list
 * wrapped by Parceler. onCreate binds the views, starts Firebase and Mobile Ads, bumps a stored
 * counter and then calls init. init picks a random static banner from Temp.bannerStaticAdView,
 * requests the AdMob banner when frameDb allows ads, and wires up the pager. The banner index it
 * picks is shared with the banner click handler, so a tap opens the store link of the ad on
 * screen; onResume picks a new banner and index.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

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
import com.briravik.birthdayphotoframe.custom.ImageViewPagerList;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.model.FullScreenStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Shows a list of images in a pager, with a static banner ad.
 */
public class PreviewActivity extends BaseActivity {
    @BindView(R.id.viewPager_imageList)
    public ViewPager viewPager;
    @BindView(R.id.countNumber)
    public TextView countNumber;
    /**
     * Index of the page in view, first taken from the Intent extra and then updated by
     * onPageSelected.
     */
    public int position;
    @BindView(R.id.main_layout)
    public LinearLayout linearLayoutMain;
    @BindView(R.id.left_side)
    public ImageView leftSide;
    @BindView(R.id.right_side)
    public ImageView rightSide;
    public SharedPreferences sharedpreferences;
    @BindView(R.id.img_facebook)
    public ImageView shareFb;
    @BindView(R.id.img_more)
    public ImageView shareMore;
    @BindView(R.id.img_insta)
    public ImageView shareInstagram;
    @BindView(R.id.iv_whatsapp)
    public ImageView imgWhatsapp;
    @BindView(R.id.iv_back)
    public ImageView backView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    /**
     * Value of the stored counter after this screen adds one to it; for example a stored 4 becomes
     * 5.
     */
    public int downloadPosition = 0;
    public PrefManager prefManager;
    public BirthdayCollage birthdayApp;
    /**
     * One fade, from full to 80% opacity, shared by the tapped buttons and played before their
     * action runs.
     */
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    public SharedPreferences adsharedpreferences;
    public int randomFullscreenInt;
    /**
     * Index into bannerStaticAdView of the banner on screen; onClickBannerStaticView reads the
     * same index, so it must stay in step with that list.
     */
    public int randomBannerInt;
    public Handler handler = new Handler();
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<BannerStaticAd>();
    public ArrayList<FullScreenStaticAd> fullScreenAdView = new ArrayList<FullScreenStaticAd>();

    public ImageViewPagerList pagerAdapter;
    public String currentImage;
    public ArrayList<String> imageList;

    //Avoid Multiple click
    public boolean isExecuting = false;

    //Check Multiple click
    public boolean checkValidation() {
        // Returns false while an earlier call's one-second window is still open, so repeated taps
        // in that time are ignored.
        if (isExecuting)
            return false;
        isExecuting = true;
        // The flag is cleared by a delayed message on this thread, which reopens the gate one
        // second after the tap that was accepted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isExecuting = false;
            }
        }, 1000);
        return true;
    }

    /**
     * Must run after ButterKnife.bind and after birthdayApp is set, because it uses the bound
     * views and loadBottomAds reads birthdayApp.frameDb.
     */
    private void init() {

        try {
            // Temp.bannerStaticAdView is filled by the splash screen's ads request; if it is
            // empty, get(0) throws, the catch swallows it and no banner image loads.
            bannerStaticAdView = Temp.bannerStaticAdView;
            // Math.random() is in [0,1), so the cast gives 0 to size-1; with 5 banners and 0.73
            // the index is (int) 3.65 = 3.
            randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
            Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);
        } catch (Exception e) {
        }

        // One try covers the ad call and all the pager setup, so an exception at any step skips
        // every step after it.
        try {
            loadBottomAds();

            imageList = Parcels.unwrap(getIntent().getParcelableExtra(StringUtils.IMAGEARRAY_LIST));
            // Falls back to page 0 when no start index is passed; an index outside the list throws
            // on the next line and ends up in the catch.
            position = getIntent().getIntExtra(StringUtils.IMAGEARRAY_POSITION, 0);
            String selectedImage = imageList.get(position);
            pagerAdapter = new ImageViewPagerList(this, imageList);

            int currentOrientation = getResources().getConfiguration().orientation;
            viewPager.setBackgroundColor(Color.WHITE);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(position);
            // The last page fades the right arrow and the first page fades the left one. A
            // one-item list passes the first test, so only the right arrow fades.
            if (viewPager.getCurrentItem() + 1 == imageList.size()) {
                rightSide.setAlpha(0.5f);
                leftSide.setAlpha(1.0f);
            } else if (viewPager.getCurrentItem() == 0) {
                leftSide.setAlpha(0.5f);
                rightSide.setAlpha(1.0f);
            }
            // The counter counts from 1: start index 2 in a 7-item list shows 3/7.
            countNumber.setText((position + 1) + "/" + imageList.size());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps position and currentImage in step with the page the user lands on.
                    position = i;
                    currentImage = imageList.get(i);
                    countNumber.setText((i + 1) + "/" + imageList.size());
                    // Here the first-page test comes before the last-page test; a middle page sets
                    // both arrows back to full opacity.
                    if (viewPager.getCurrentItem() == 0) {
                        leftSide.setAlpha(0.5f);
                        rightSide.setAlpha(1.0f);
                    } else if (imageList.size() == (position + 1)) {
                        rightSide.setAlpha(0.5f);
                        leftSide.setAlpha(1.0f);
                    } else {
                        leftSide.setAlpha(1.0f);
                        rightSide.setAlpha(1.0f);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        } catch (Exception e) {

        }
    }

    //Load Ads

    private void loadBottomAds() {

        // The AdMob banner is requested only when the remote frameDb has isEnableAds set; the
        // static image view is passed to the helper as well.
        if (birthdayApp.frameDb.isEnableAds) {
            AdmobBannerHelper.load(bannerView, adContainer);
        }
    }


    //Click Event

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // Back, left and right go through checkClickValidation, while the banner tap uses this
        // class's own checkValidation.
        if (checkClickValidation()) {
            backView.startAnimation(buttonClick);
            finish();
        }
    }

    @OnClick(R.id.left_side)
    public void onClickLeftSide() {
        if (checkClickValidation()) {
            // ViewPager clamps the index, so tapping the faded arrow on the first or last page
            // leaves the page where it is.
            viewPager.setCurrentItem((viewPager.getCurrentItem() - 1), true);
        }
    }

    @OnClick(R.id.right_side)
    public void onClickRightSide() {
        if (checkClickValidation()) {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1), true);
        }
    }

    @OnClick(R.id.ad_container)
    public void onClickBannerStaticView() {
        if (checkValidation() && randomBannerInt < bannerStaticAdView.size()) {
            ImageView staticAdsImageView = findViewById(R.id.ad_container);
            staticAdsImageView.startAnimation(buttonClick);

            // Uses the randomBannerInt that chose the image on screen, so the tap goes to that
            // ad's store link.
            String staticAdsUrl = bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString();
            openPlayWeb(staticAdsUrl);
        }
    }


    //Life-Cycle Method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_display);
        ButterKnife.bind(this);
        // The completion callback is empty, so nothing here waits for Mobile Ads to finish
        // starting.
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The application object holds frameDb, which the splash screen fills and loadBottomAds
        // reads.
        birthdayApp = (BirthdayCollage) getApplication();

        prefManager = new PrefManager(this);

        // Adds one to a stored counter every time this screen is created and writes the new value
        // back.
        downloadPosition = prefManager.getInt("downloadPosition", 0) + 1;
        prefManager.setInt(StringUtils.downloadPosition, downloadPosition);

        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Called last, once the views are bound and birthdayApp is set.
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the AdMob banner together with the activity.
        if (bannerView != null)
            bannerView.destroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the screen comes back to the front, including right after onCreate. It
        // replaces init's pick straight away, and the click handler then follows this latest
        // index.
        if (bannerStaticAdView != null && adContainer != null) {
            try {
                bannerStaticAdView = Temp.bannerStaticAdView;
                randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).
                        placeholder(R.drawable.dummy_ad_type).into(adContainer);
            } catch (Exception e) {
                Log.d("PreviewActivity++", "static Ads exception" + e.getMessage());
            }
        }

    }

    //Open Web URL to redirect Ads

    public void openPlayWeb(String staticAdsUrl) {
        // With no connection the user sees a toast and no ACTION_VIEW intent is sent; if no app
        // can open the URL, startActivity throws and the error is logged.
        boolean isConnected = StringUtils.isConnectingToInternet(this);
        if (!isConnected) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(staticAdsUrl));
                startActivity(intent);
            } catch (Exception e) {
                Log.e("PreviewActivity+++", "onClickStaticAds Error--:" + e.getMessage());
            }
        }
    }

}
