/*
 * Shows birthday frames, greeting cards or cake images, chosen by the "type" extra, and routes a
 * tapped item to the right editor. onCreate binds the views, increments a stored visit counter and
 * calls init. init sets the title, picks a random static banner, may show native and interstitial
 * ads, then fills a three-column grid in which a full-width banner follows every six items. A grid
 * tap arrives through openGallery: frames and cakes first pass through the system image picker and
 * return in onActivityResult, while cards open directly, with the chosen bitmap handed over
 * through Temp.selectedImage.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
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
import com.briravik.birthdayphotoframe.ad.AdmobNativeHelper;
import com.briravik.birthdayphotoframe.adapter.BDFrameAdapter;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BirthdayFrameActivity extends BaseActivity {

    @BindView(R.id.txtads)
    public TextView txtads;
    @BindView(R.id.iv_static)
    public ImageView staticImage;
    @BindView(R.id.rv_frameView)
    public RecyclerView frameRecyclerView;
    @BindView(R.id.iv_back)
    public ImageView backView;
    @BindView(R.id.tv_title)
    public TextView title;
    @BindView(R.id.av_banner)
    public AdView bannerView;
    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.nsv_scrollview)
    public NestedScrollView scrollview;

    public FrameLayout nativeAdContainer;
    public LinearLayout nativeAdLayout;
    public BDFrameAdapter frameAdapter;

    public ArrayList<BannerStaticAd> bannerStaticAdView;
    public List<Object> gridItems;
    public List<Integer> itemIds;
    public int[] frameIds;
    /**
     * frameType is 1 for photo frames, 2 for greeting cards and 3 for cakes, as read from the
     * intent in init; any other value leaves the grid empty.
     */
    public int frameType = 0;
    /**
     * selectedPosition keeps the tapped grid position across the image picker round trip so
     * onActivityResult can pass it on.
     */
    public int selectedPosition;
    /**
     * ITEMS_PER_AD frames come before each banner. The span lookup switches on the two view-type
     * constants, so they must match the values the adapter returns from getItemViewType.
     */
    public static final int ITEMS_PER_AD = 6;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int BANNER_AD_VIEW_TYPE = 1;

    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
    public Handler handler = new Handler();
    /**
     * Request code for the picker; onActivityResult ignores results carrying any other code.
     */
    public static int RESULT_LOAD_IMAGE = 1;
    public PrefManager prefManager;
    public BirthdayCollage collageApplication;
    public SharedPreferences adsharedpreferences;
    /**
     * adCounter holds the visit count loaded in onCreate; init shows the interstitial when it is a
     * multiple of frameDb.setCountPosition.
     */
    public int adCounter = 0;
    /**
     * randomBannerInt indexes the banner currently shown in bannerStaticAdView, and
     * onClickBannerStaticView reuses it to open the matching link.
     */
    public int randomBannerInt;

    public BirthdayFrameActivity() {
        bannerStaticAdView = new ArrayList<>();
        gridItems = new ArrayList<>();
        itemIds = new ArrayList<>();
    }

    @SuppressLint("Range")
    private boolean checkStoragePermission() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED);
    }

    private void getBDFrames() {
        TypedArray imgs = null;
        try {
            // Only types 1 to 3 choose an array. For any other type imgs stays null, imgs.length()
            // throws, the catch below swallows it, and the grid is never set up.
            switch (frameType) {
                case 1:
                    imgs = getResources().obtainTypedArray(R.array.bd_frame_ids);
                    break;
                case 2:
                    imgs = getResources().obtainTypedArray(R.array.bd_card_ids);
                    break;
                case 3:
                    imgs = getResources().obtainTypedArray(R.array.bd_cake_ids);
                    break;
            }

            frameIds = new int[imgs.length()];
            for (int i = 0; i < frameIds.length; i++) {
                // getResourceId returns 0 for an entry that is not a resource. itemIds holds frame
                // ids only, with no banners, so its positions drift from those in localItems once
                // a banner is inserted.
                frameIds[i] = imgs.getResourceId(i, 0);
                itemIds.add(imgs.getResourceId(i, 0));
            }
            // A TypedArray must be recycled after use and is not touched again after this.
            imgs.recycle();
            List<Object> localItems = new ArrayList<>();
            for (int i = 0; i < frameIds.length; i++) {
                localItems.add(frameIds[i]);

                // Inserts a banner whenever the next slot would be the seventh in its group. With
                // gridItems empty, after the sixth frame the size is 6, and 6 + 1 = 7 is divisible
                // by 7, so bannerView lands at index 6. After twelve frames the size is 13, and 14
                // is divisible by 7, so the next banner lands at index 13.
                if ((gridItems.size() + localItems.size() + 1) % (ITEMS_PER_AD + 1) == 0) {
                    localItems.add(bannerView);
                }
            }
            gridItems.addAll(localItems);
            setLayoutManager(localItems);
        } catch (Exception e) {
        }
    }

    private void init() {
        nativeAdLayout = findViewById(R.id.llNative_ad_container);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        try {
            // A missing extra gives -1, which matches none of the types.
            frameType = getIntent().getIntExtra("type", -1);
            if (frameType == 1) {
                title.setText("Photo Frame");
            }
            if (frameType == 2) {
                title.setText("Greeting Card");
                staticImage.setImageResource(R.drawable.bd_card_023);
            }
            if (frameType == 3) {
                title.setText("Photo on Cake");
                staticImage.setImageResource(R.drawable.birthdaycake12);
            }
            bannerStaticAdView = Temp.bannerStaticAdView;
            // Math.random() lies in [0, 1), so the index runs from 0 to size - 1. With four
            // banners, 0.73 gives 2.92, truncated to 2. An empty list gives 0; get(0) then throws,
            // and the catch skips the banner.
            randomBannerInt = (int) (Math.random() * bannerStaticAdView.size());
            Glide.with(this)
                    .load((bannerStaticAdView.get(randomBannerInt).getBannerURL()))
                    .placeholder(R.drawable.dummy_ad_type)
                    .into(adContainer);

        } catch (Exception ignored) {
        }
        // This block has its own catch, so an ad failure never stops getBDFrames below. A failure
        // here does skip loadBottomAds, though.
        try {
            if (StringUtils.isConnectingToInternet(this)) {
                if (collageApplication.frameDb.isEnableAds)
                    AdmobNativeHelper.loadAd(BirthdayFrameActivity.this, nativeAdContainer, nativeAdLayout, staticImage);
            }
            // The interstitial is shown only when it is already loaded, ads are enabled and the
            // visit count is a multiple of setCountPosition. For example, with setCountPosition 3
            // it appears on the 3rd, 6th and 9th visit.
            if (MainActivity.interstitialAd != null && MainActivity.interstitialAd.isLoaded() && adCounter % collageApplication.frameDb.setCountPosition == 0 && collageApplication.frameDb.isEnableAds) {
                MainActivity.interstitialAd.show();
            }
            loadBottomAds();
        } catch (Exception e) {
        }
        getBDFrames();
    }

    private void loadBottomAds() {
        if (collageApplication.frameDb.isEnableAds) {
            AdmobBannerHelper.load(bannerView, adContainer);
        }
    }

    /**
     * The bitmap travels through the static Temp.selectedImage rather than the intent; only the
     * type and the tapped position go as extras.
     */
    private void openBDFrameClass(Bitmap bitmap, int position) {
        try {
            Intent intent = new Intent(this, BDFrameActivity.class);
            Temp.selectedImage = bitmap;
            intent.putExtra("type", frameType);
            intent.putExtra("SelectedFrame", position);
            startActivity(intent);
        } catch (Exception Ignored) {
        }
    }

    /**
     * Same hand-off as openBDFrameClass, but to BDCardActivity. openGallery calls it with a null
     * bitmap, so the card editor starts without a picked image.
     */
    private void openBDCardClass(Bitmap bitmap, int position) {
        try {
            Intent intent = new Intent(this, BDCardActivity.class);
            Temp.selectedImage = bitmap;
            intent.putExtra("type", frameType);
            intent.putExtra("SelectedFrame", position);
            startActivity(intent);
        } catch (Exception Ignored) {
        }
    }

    private void setLayoutManager(List<Object> localItems) {
        try {
            frameAdapter = new BDFrameAdapter(BirthdayFrameActivity.this, localItems, itemIds);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            // Banners take all three columns and frames take one, so the frames after a banner
            // start a fresh row of three.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    switch (frameAdapter.getItemViewType(position)) {
                        case BANNER_AD_VIEW_TYPE:
                            // The Banner ad occupies the entire screen width, so its span size is the
                            // total number of columns.
                            return 3;
                        case MENU_ITEM_VIEW_TYPE:
                            // Frame items span a single column - so their span size is 1
                            return 1;
                        default:
                            return -1;
                    }
                }
            });

            frameRecyclerView.setLayoutManager(gridLayoutManager);
            frameRecyclerView.setAdapter(frameAdapter);

        } catch (Exception ignored) {
        }
    }

    public boolean isExecuting = false;
    /**
     * This guard is separate from checkClickValidation, with its own flag and a longer 1000 ms
     * window. A banner tap at 0 ms opens the link, and another at 600 ms is ignored.
     */
    public boolean checkValidation() {
        if (isExecuting) {
            return false;
        }
        isExecuting = true;
        final Handler executionDelayHandler = new Handler();
        executionDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isExecuting = false;
            }
        }, 1000);
        return true;
    }

    public void makeFullScreen() {
        // requestWindowFeature must run before setContentView, which onCreate respects by calling
        // this first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results with another request code, a cancel or no data are ignored.
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                // The file path is read from the MediaStore DATA column of the returned Uri, and
                // the full-size image is decoded from it. A null cursor or a missing column makes
                // a call throw, and the catch swallows it.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                Bitmap selectedImageBitmap = BitmapFactory.decodeFile(picturePath);
                // decodeFile returns null for an unreadable or non-image file, so the user gets a
                // toast and stays on the grid.
                if (selectedImageBitmap == null) {
                    Toast.makeText(BirthdayFrameActivity.this, "plz check image !!!", Toast.LENGTH_SHORT).show();
                    return;
                }
                openBDFrameClass(selectedImageBitmap, selectedPosition);
            }
        } catch (Exception ignored) {
        }
    }


    @OnClick(R.id.iv_back)
    public void onClickBack() {
        if (checkClickValidation()) {
            backView.startAnimation(buttonClick);
            finish();
        }
    }


    @OnClick(R.id.ad_container)
    public void onClickBannerStaticView() {
        if (checkValidation() && randomBannerInt < bannerStaticAdView.size()) {
            ImageView imageView = findViewById(R.id.ad_container);
            imageView.startAnimation(buttonClick);
            // randomBannerInt is the index picked at the last init or onResume, so the opened link
            // belongs to the banner on screen; with no banners a tap on the placeholder opens nothing.
            openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_birthday_frame);
        // ButterKnife.bind must follow setContentView so that every @BindView id exists.
        ButterKnife.bind(BirthdayFrameActivity.this);
        FirebaseApp.initializeApp(BirthdayFrameActivity.this);
        MobileAds.initialize(BirthdayFrameActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // collageApplication must be set before init, which reads frameDb from it.
        collageApplication = (BirthdayCollage) getApplication();
        prefManager = new PrefManager(this);
        // Counts visits: the value stored under "downloadPosition" plus one is written back
        // through StringUtils.downloadPosition and kept in adCounter for init.
        adCounter = prefManager.getInt("downloadPosition", 0) + 1;
        prefManager.setInt(StringUtils.downloadPosition, adCounter);
        getSharedPreferences("mypref", Context.MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("mypref",
                Context.MODE_PRIVATE);
        // With nested scrolling off, the RecyclerView leaves scrolling to the surrounding
        // NestedScrollView. The posted scroll runs only after the first layout pass.
        ViewCompat.setNestedScrollingEnabled(frameRecyclerView, false);
        scrollview.post(new Runnable() {
            public void run() {
                scrollview.scrollTo(0, txtads.getScrollY());
            }
        });
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerStaticAdView == null || adContainer == null) {
            return;
        }
        try {
            // onResume also runs right after onCreate and on every return to the screen, so a
            // fresh random banner replaces the one init picked.
            bannerStaticAdView = Temp.bannerStaticAdView;
            randomBannerInt = (int) (Math.random() * bannerStaticAdView.size());
            Glide.with(this)
                    .load((bannerStaticAdView.get(randomBannerInt).getBannerURL()))
                    .placeholder(R.drawable.dummy_ad_type)

                    .into(adContainer);
        } catch (Exception e) {
            Log.d("BirthdayFrameActivity++", "static Ads exception" + e.getMessage());
        }

    }

    public void openGallery(int position) {
        try {
            // Both read and write storage permission must be held; otherwise only a toast is
            // shown. Types 1 and 3 record the position and open the system picker, whose result
            // arrives in onActivityResult, while type 2 goes straight to the card editor.
            if (checkStoragePermission()) {
                if (frameType == 1) {
                    selectedPosition = position;
                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(photoPickerIntent, RESULT_LOAD_IMAGE);
                }
                if (frameType == 2) {
                    selectedPosition = position;
                    openBDCardClass(null, position);
                }
                if (frameType == 3) {
                    selectedPosition = position;
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, RESULT_LOAD_IMAGE);
                }
            } else {
                Toast.makeText(this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    public void openPlayWeb(String url) {
        // Without a connection a toast is shown and nothing opens. A failure to start a viewer is
        // only logged.
        boolean isConnectingToInternet = StringUtils.isConnectingToInternet(this);
        if (!isConnectingToInternet) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("BirthdayFrame+++", "onClickStaticAds Error--:" + e.getMessage());
        }
    }
}
