/*
 * Lets the user place a chosen photo under a birthday frame, card or cake image, move, pinch-zoom
 * and twist it by touch, then save the combined picture as a JPEG and share it to a chosen app.
 * onCreate binds the views, bumps a stored open counter and calls init, which reads the intent
 * extras, sets the title, loads ads and calls setValues to install the frame and the touch
 * handler. Saving runs onClickSave, then saveNewImage, then addNotification and refreshGallary,
 * and records savedImagePath for shareImageWithPackage. The isSaved and isSaving flags decide
 * which toolbar buttons show and block overlapping saves.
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
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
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

/**
 * One activity holds all the editing, saving and sharing state in its fields, so the touch
 * listener, click handlers and lifecycle methods all read and write the same values.
 */
public class BDFrameActivity extends BaseActivity {

    /**
     * Taken from Temp.selectedImage in init, not from the intent.
     */
    public Bitmap selectedImage;
    // Movable photo view and the frame image drawn above it
    public ImageView moveZoomRotateView, frameView;
    @BindView(R.id.rl_main_container)
    public RelativeLayout mainContainer;
    @BindView(R.id.ll_whatsapp)
    public LinearLayout whatsAppView;

    @BindView(R.id.share_view)
    public LinearLayout shareView;
    @BindView(R.id.iv_back)
    public ImageView backView;
    @BindView(R.id.iv_save)
    public ImageView saveView;
    @BindView(R.id.iv_home)
    public ImageView homeView;
    @BindView(R.id.ll_facebook)
    public LinearLayout facebookView;

    @BindView(R.id.ll_more)
    public LinearLayout moreView;
    @BindView(R.id.ll_insta)
    public LinearLayout instaView;
    @BindView(R.id.tv_title)
    public TextView titleView;



    // variable Initialize for Touch Handle
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;
    /**
     * Set to DRAG on the first finger down, to ZOOM when a second finger lands more than 2 px
     * away, and back to NONE when any extra finger lifts.
     */
    public int mode = NONE;

    // variable Initialize for Move, zoom, Reate effect of Image on Mobile Screen
    public float oldDist = 1f, startAngle = 0f, newRot = 0f, currentScale;

    // Variable for Container Height and Width when complete draw in View
    public int containerWidth, containerHeight;
    // Initialize variable for Selected Frame id and whole Resource id array
    public int selectedFrame, type = 0, downloadCount = 0;
    /**
     * Filled in setValues from the array picked by type; it stays null when type is not 1, 2 or 3.
     */
    public int[] frameIds;
    /**
     * The application object; its frameDb fields decide whether ads load and how often the
     * interstitial is shown.
     */
    public BirthdayCollage collage;
    public PrefManager prefManager;
    /**
     * Both fields open the same "mypref" preferences file.
     */
    public SharedPreferences sharedpreferences, adsharedpreferences;

    // Whether the image has been saved and whether a save is in progress
    public boolean isSaved = false, isSaving = false;
    /**
     * Set in saveNewImage before the file is written and read by shareImageWithPackage to build
     * the share URI.
     */
    public String savedImagePath = "";
    // Animation variable Initialize for Button click Alpha Event
    public AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);
    // Progress Bar controlling variable
    @BindView(R.id.lv_progress_container)
    public LinearLayout progressContainer;
    @BindView(R.id.spin_kit)
    public SpinKitView progressBar;
    /**
     * Kept as a field so the delayed repost on the pre-26 path can build the notification again.
     */
    public NotificationCompat.Builder notificationBuilder;
    public Handler handler = new Handler();
    /**
     * Needs ButterKnife.bind to have run first, because titleView, shareView and the other bound
     * views are used here; setValues runs last so the photo bitmap is already in its view.
     */
    private void init() {


        moveZoomRotateView = findViewById(R.id.im_move_zoom_rotate);
        frameView = findViewById(R.id.iv_frame);
        // Receive Extra Value from Intent send from Previous Activity
        selectedFrame = getIntent().getIntExtra("SelectedFrame", -1);
        selectedImage = Temp.selectedImage;


        try {
            // The extra defaults to -1; any value other than 1, 2 or 3 leaves the title unchanged,
            // and setValues then finds no resource array.
            type = getIntent().getIntExtra("type", -1);
            if (type == 1) {
                titleView.setText("Photo Frame");
            }

            if (type == 2) {
                titleView.setText("Greeting Card");
            }

            if (type == 3) {
                titleView.setText("Photo on Cake");
            }
        } catch (Exception e) {

        }

        // Starts in the unsaved state: the save button shows, and share and home stay hidden until
        // a save succeeds.
        isSaved = false;
        shareView.setVisibility(View.GONE);
        saveView.setVisibility(View.VISIBLE);
        homeView.setVisibility(View.GONE);


        try {
            bannerStaticAdView = Temp.bannerStaticAdView;
             // Picks an index from 0 to size - 1; with 4 banners and a random value of 0.73 this
             // gives 2. An empty or null list makes the get call throw, and the catch leaves the
             // container without a banner.
             randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
            Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);

        } catch (Exception e) {

        }
        try {
            loadBottomAds();
            if (MainActivity.interstitialAd != null) {
                // The interstitial shows only when it is loaded, ads are enabled and downloadCount
                // is a multiple of setCountPosition; with setCountPosition 3 it shows on counts 3,
                // 6, 9 and so on. Any exception here is ignored.
                if (MainActivity.interstitialAd.isLoaded() && downloadCount % collage.frameDb.setCountPosition == 0 && collage.frameDb.isEnableAds) {
                    MainActivity.interstitialAd.show();
                }
            }
        } catch (Exception e) {

        }

        // Gives the save spinner a fading-circle style before the progress container is ever
        // shown.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressBar.setActivated(true);
        // Show the selected image in the view that can be moved, zoomed and rotated
        moveZoomRotateView.setImageBitmap(selectedImage);
        setValues();

    }

    /**
     * A tap opens the picked banner's store URL; checkValidation drops taps within a second of the
     * last one, and the index check guards against a list that has shrunk.
     */
    @OnClick(R.id.av_banner)
    public void onClickBannerStaticView() {
        if (checkValidation() && randomBannerInt < bannerStaticAdView.size()) {
            ImageView imageView = findViewById(R.id.ad_container);
            imageView.startAnimation(buttonClick);
            openPlayWeb(bannerStaticAdView.get(randomBannerInt).getAppStoreURL().toString());
        }

    }
    /**
     * Builds a view intent for the saved file, with a content URI from FileProvider on API 24+ and
     * a plain file URI below, and posts it as notification id 1. Because the id never changes,
     * each save replaces the previous notification.
     */
    @SuppressLint({"WrongConstant", "ResourceAsColor", "NewApi"})
    private void addNotification(String savedImage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        File file = new File(savedImage);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Lets the viewer app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Decodes the whole saved JPEG to use as the notification's large icon.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        // The priority only matters on the pre-26 path; on 26+ the channel importance applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from API 26.
            NotificationChannel notificationChannel = new NotificationChannel("myNotificationChannel", "mBirthdayPhoto Channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);
            final Notification notification = new Notification.Builder(this, "myNotificationChannel").setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(getResources().getString(R.string.app_name)).setColor(getResources().getColor(R.color.colorWhite)).setContentText("Image Saved.").setAutoCancel(true).setShowWhen(true).setLargeIcon(bitmap).setPriority(Notification.PRIORITY_MAX).setContentIntent(pendingIntent).build();
            notificationManager.notify(1, notification);
            // After 500 ms the same notification is cancelled and posted again under id 1.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    notificationManager.cancel(1);
                    notificationManager.notify(1, notification);
                }
            }, 500);

        } else {
            // Below API 26 no channel exists, so the compat builder is used and the max priority
            // sets how prominent the notification is.
            this.notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(android.R.drawable.stat_sys_download_done).setContentTitle(getResources().getString(R.string.app_name)).setContentText("Image Saved.").setColor(getResources().getColor(R.color.colorWhite)).setAutoCancel(true).setLargeIcon(bitmap).setShowWhen(true).setPriority(Notification.PRIORITY_MAX).setContentIntent(pendingIntent);
            notificationManager.notify(1, this.notificationBuilder.build());
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    notificationManager.cancel(1);
                    notificationManager.notify(1, notificationBuilder.build());
                }
            }, 500);
        }
    }

    /**
     * The public DCIM folder with a "Birthday Photo Frame" subfolder; saveNewImage creates it when
     * it is missing.
     */
    private File getdisc() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Birthday Photo Frame");
    }
    @OnClick(R.id.iv_back)
    public void onClickBack() {
        // Closes the editor; it is also disabled while a save is running.
        if (checkClickValidation()) {
            backView.startAnimation(buttonClick);
            finish();
        }

    }


    /**
     * Loads the banner only when ads are enabled in frameDb; otherwise the banner view keeps
     * whatever it already shows.
     */
    private void loadBottomAds() {
        if (collage.frameDb.isEnableAds) {
            AdmobBannerHelper.load(bannerView, adContainer);
        }
    }

    /**
     * Asks the media scanner to index the new file so gallery apps list it.
     */
    private void refreshGallary(File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }


    /**
     * Angle in degrees of the line from the second pointer to the first, from -180 to 180; dx = 10
     * and dy = 10 give 45. The event must hold at least two pointers.
     */
    private float rotation(MotionEvent motionEvent) {
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    @OnClick(R.id.iv_save)
    public void onClickSave() {

        if (checkClickValidation()){
            // Ignores taps while a save is still running, so one picture is not written twice.
            if (isSaving) return;
            isSaving = true;
            progressContainer.setVisibility(View.VISIBLE);
            // The photo, back and save controls are locked until saveNewImage finishes; after a
            // success the photo view stays locked.
            moveZoomRotateView.setEnabled(false);
            backView.setEnabled(false);
            saveView.setEnabled(false);
            saveView.startAnimation(buttonClick);
            mainContainer.setDrawingCacheEnabled(true);
            // The drawing cache of the whole container captures the photo and the frame over it as
            // one bitmap, and the save runs on the UI thread.
            saveNewImage(mainContainer.getDrawingCache());
        }

    }


    private void saveNewImage(Bitmap bitmap) {
        File disc = getdisc();
        // Tries mkdirs and, if that fails, mkdir as well; failure is not checked here and shows up
        // later as FileNotFoundException.
        if (!disc.exists() && !disc.mkdirs()) {
            disc.mkdir();
        }
        // Year, month, day, then the 24-hour time; two saves in the same second give the same
        // name and the second file overwrites the first.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The file name is "img" plus the 14-digit timestamp plus ".jpg" inside the DCIM
        // subfolder.
        savedImagePath = disc.getAbsolutePath() + "/img" + timestamp + ".jpg";
        File file = new File(savedImagePath);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);


            // Writes the captured bitmap as a JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // On success the notification and toast go out, the controls unlock, and the toolbar
            // switches to share and home.
            addNotification(savedImagePath);
            Toast.makeText(this, "Image saved !", Toast.LENGTH_SHORT).show();
            hideProgress();
            backView.setEnabled(true);
            saveView.setEnabled(true);
            isSaved = true;
            isSaving = false;
            shareView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
            homeView.setVisibility(View.VISIBLE);
            // Turning the cache off releases the captured bitmap, so the next save takes a fresh
            // capture.
            mainContainer.setDrawingCacheEnabled(false);

            refreshGallary(file);
        } catch (FileNotFoundException e) {
            hideProgress();
            backView.setEnabled(true);
            saveView.setEnabled(true);
            isSaving = false;
            moveZoomRotateView.setEnabled(true);
            Toast.makeText(this, "Error on save file !", Toast.LENGTH_SHORT).show();
            Log.d("MainActivity", "File not found: " + e.getMessage());
        } catch (IOException e2) {
            hideProgress();
            backView.setEnabled(true);
            saveView.setEnabled(true);
            isSaving = false;
            moveZoomRotateView.setEnabled(true);
            Toast.makeText(this, "Error on save file !", Toast.LENGTH_SHORT).show();
            Log.d("MainActivity", "File not found: " + e2.getMessage());
        }
    }


    public void hideProgress() {
        progressContainer.setVisibility(View.GONE);
    }
    /**
     * Straight-line distance between the first two pointers; dx = 30 and dy = 40 give 50.
     */
    private float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setValues() {
        TypedArray typedArray = null;
        try {
            // Chooses the frame, card or cake resource array; for any other type typedArray stays
            // null, the length call throws and the catch leaves frameIds null.
            switch (type) {
                case 1:
                    typedArray = getResources().obtainTypedArray(R.array.bd_frame_ids);
                    break;
                case 2:
                    typedArray = getResources().obtainTypedArray(R.array.bd_card_ids);
                    break;
                case 3:
                    typedArray = getResources().obtainTypedArray(R.array.bd_cake_ids);
                    break;
            }
            frameIds = new int[typedArray.length()];
            for (int i = 0; i < frameIds.length; i++) {
                frameIds[i] = typedArray.getResourceId(i, 0);
            }
            typedArray.recycle();
        } catch (Exception e) {

        }

        try {
            // The listener removes itself on its first call, so it runs once, after the container
            // has a measured size; only then is the frame image set. selectedFrame is the resource
            // id from the intent, -1 when absent.
            mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    mainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    containerWidth = mainContainer.getMeasuredWidth();
                    containerHeight = mainContainer.getMeasuredHeight();
                    frameView.setImageResource(selectedFrame);
                }
            });
        } catch (Exception e) {
        }

        // The photo view starts as a 400 by 400 px box in the container.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( 400, 400);

        moveZoomRotateView.setLayoutParams(layoutParams);
        // Complete Setting for Initialize Touch for Move, Rotate and Zoom functionalities
        moveZoomRotateView.setOnTouchListener(new View.OnTouchListener() {
            // These values live across events of one gesture: layoutParams is captured on
            // ACTION_DOWN, and the offsets hold where the finger grabbed the view relative to its
            // margins.
            public RelativeLayout.LayoutParams layoutParams;
            public float offsetX = 0, offsetY = 0, prevX = 0, prevY = 0, angleDelta = 0;

            @SuppressLint({"ClickableViewAccessibility"})
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageView imageView = (ImageView) view;
                ((BitmapDrawable) imageView.getDrawable()).setAntiAlias(true);

                // Masking the action strips the pointer index, so second-finger down and up events
                // match the POINTER cases.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                        // Keeps the grab point under the finger; with raw x 500 and a left margin
                        // of 120, offsetX is 380, and a move to 560 sets the margin to 180.
                        offsetX = motionEvent.getRawX() - layoutParams.leftMargin;
                        offsetY = motionEvent.getRawY() - layoutParams.topMargin;
                        mode = DRAG;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            prevX = motionEvent.getRawX();
                            prevY = motionEvent.getRawY();
                            layoutParams.leftMargin = (int) (prevX - offsetX);
                            layoutParams.topMargin = (int) (prevY - offsetY);
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            // The right and bottom margins follow the left and top ones; a left
                            // margin of 180 with width 400 gives a right margin of 2180.
                            layoutParams.rightMargin = (layoutParams.leftMargin + (5 * layoutParams.width));
                            layoutParams.bottomMargin = (layoutParams.topMargin + (10 * layoutParams.height));
                            imageView.setLayoutParams(layoutParams);
                        } else if (mode == ZOOM && motionEvent.getPointerCount() == 2) {
                            BDFrameActivity.this.newRot = BDFrameActivity.this.rotation(motionEvent);
                            // angleDelta is the turn since the previous event, and startAngle
                            // moves forward so the next event measures from here.
                            angleDelta = BDFrameActivity.this.newRot - BDFrameActivity.this.startAngle;
                            BDFrameActivity.this.startAngle = BDFrameActivity.this.newRot;
                            prevX = motionEvent.getRawX();
                            prevY = motionEvent.getRawY();
                            float newDist = BDFrameActivity.this.spacing(motionEvent);
                            // Skips scaling when the fingers are nearly together, since a tiny
                            // distance would make the ratio jump.
                            if (newDist > 2f) {
                                // The scale multiplies the current one by the finger distance
                                // ratio since the previous event; fingers moving from 100 px to
                                // 150 px on a view at scale 1.2 give 1.8 however many moves it takes.
                                float scale = (newDist / oldDist) * imageView.getScaleX();
                                oldDist = newDist;
                                // Scales of 0.1 or less are ignored, so the photo cannot shrink to
                                // nothing.
                                if (scale > 0.1) {
                                    currentScale = scale;
                                    imageView.setScaleX(currentScale);
                                    imageView.setScaleY(currentScale);
                                }
                            }
                            // rotationBy adds the angle turned since the previous event, so the
                            // photo follows the fingers during a two-finger twist.
                            imageView.animate().rotationBy(angleDelta).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                            prevX = motionEvent.getRawX();
                            prevY = motionEvent.getRawY();
                            // Raw coordinates belong to the first finger, and currentScale is
                            // added in pixels; raw x 560, offsetX 380 and scale 1.5 give a left
                            // margin of 181.
                            layoutParams.leftMargin = (int) ((prevX - offsetX) + currentScale);
                            layoutParams.topMargin = (int) ((prevY - offsetY) + currentScale);
                            layoutParams.rightMargin = 0;
                            layoutParams.bottomMargin = 0;
                            layoutParams.rightMargin = (layoutParams.leftMargin + (5 * layoutParams.width));
                            layoutParams.bottomMargin = (layoutParams.topMargin + (10 * layoutParams.height));
                            imageView.setLayoutParams(layoutParams);
                        }
                        break;
                    // Mode is left alone here; the next ACTION_DOWN sets DRAG again anyway.
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting either finger of a pinch ends the gesture, and the remaining
                        // finger does not drag until a new touch starts.
                        mode = NONE;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Records the baseline distance and angle when the second finger lands, so
                        // the first zoom move compares against them.
                        oldDist = spacingOf(BDFrameActivity.this, motionEvent);
                        if (oldDist > 2f) {
                            mode = ZOOM;
                        }
                        startAngle = rotationOf(BDFrameActivity.this, motionEvent);
                        break;
                }
                // Consuming every event keeps the view receiving the rest of the move stream.
                return true;
            }
        });
    }

    /**
     * Static form of rotation(MotionEvent) for a given activity; the touch listener uses it.
     */
    public static float rotationOf(BDFrameActivity activity, MotionEvent motionEvent) {
        return activity.rotation(motionEvent);
    }

    /**
     * Static form of spacing(MotionEvent) for a given activity.
     */
    public static float spacingOf(BDFrameActivity activity, MotionEvent motionEvent) {
        return activity.spacing(motionEvent);
    }

    /**
     * Replaced by Temp.bannerStaticAdView in init and in onResume.
     */
    public ArrayList<BannerStaticAd> bannerStaticAdView = new ArrayList<>();
    public ArrayList<FullScreenStaticAd> fullScreenAdView = new ArrayList<>();
    public int randomBannerInt, randomFullscreenInt;

    @BindView(R.id.ad_container)
    public ImageView adContainer;
    @BindView(R.id.av_banner)
    public AdView bannerView;

    /**
     * Set by checkValidation and cleared one second later.
     */
    public boolean isExecuting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because the window feature request must come before content
        // is added.
        makeFullScreen();
        setContentView(R.layout.activity_bd_frame);
        ButterKnife.bind(this);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        collage = (BirthdayCollage) getApplication();
        prefManager = new PrefManager(this);
        // Counts each time this screen opens; the stored count feeds the interstitial check in
        // init.
        downloadCount = prefManager.getInt("downloadPosition", 0) + 1;
        prefManager.setInt(StringUtils.downloadPosition, downloadCount);

        sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        adsharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        init();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Brings the toolbar back in line with the save state after returning from another screen,
        // such as a share target.
        if (isSaved) {
            shareView.setVisibility(View.VISIBLE);
            saveView.setVisibility(View.GONE);
            homeView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
            saveView.setVisibility(View.VISIBLE);
            homeView.setVisibility(View.GONE);
        }

        // The null check looks at the current list before it is replaced; a new banner is picked
        // on each resume.
        if(bannerStaticAdView != null && adContainer!=null){
            try {
                bannerStaticAdView = Temp.bannerStaticAdView;
                randomBannerInt = (int) (bannerStaticAdView.size() * Math.random());
                Glide.with(this).load(bannerStaticAdView.get(randomBannerInt).getBannerURL()).placeholder(R.drawable.dummy_ad_type).into(adContainer);
            }catch (Exception e){
                Log.d("BDFrameActivity++","static Ads exception"+e.getMessage());
            }
        }
    }

    /**
     * Allows one action per second: the first call returns true and sets isExecuting, later calls
     * return false until the delayed runnable clears the flag 1000 ms later.
     */
    public boolean checkValidation() {

        if (isExecuting) {
            return false;
        } else {
            this.isExecuting = true;
        }

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isExecuting = false;
            }
        }, 1000);


        return true;
    }




    /**
     * Hides the title bar and status bar; it must run before setContentView.
     */
    public void makeFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void openPlayWeb(String url) {
        // With no connection only a toast shows; failures to start the activity, such as no app
        // handling the URL, are caught and logged.
        if (!StringUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("BDFrameActivity+++", "onClickStaticAds Error--:" + e.getMessage());

        }
    }
    /**
     * Shares the last saved image to one app package. It needs savedImagePath to point at a saved
     * file, and it stops with a toast when the package has no launch intent, meaning the app is
     * not installed.
     */
    public void shareImageWithPackage(String packageName, String appName) {
        final File file = new File(savedImagePath);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }

            if (getPackageManager().getLaunchIntentForPackage(packageName) == null) {
                Toast.makeText(this, "Please Install "+appName, Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            return;
        }

        try {
            final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setPackage(packageName);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            // The text is the app's share message followed by its store page link.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, StringUtils.SHARE_TEXT+" https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe");
            shareIntent.setType("image/*");
            // The chooser wraps an intent already tied to one package, so only that app can handle
            // the share.
            startActivity(Intent.createChooser(shareIntent, "Share File Using!"));
        } catch (Exception e) {

            try {
                Log.e("Exception +++++++", e + "");
            } catch (Exception x) {

            }
        }
    }
}
