package com.briravik.birthdayphotoframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.briravik.birthdayphotoframe.ad.AdmobNativeHelper;
import com.briravik.birthdayphotoframe.ad.AppOpenManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.dashboard.MainActivity;
import com.briravik.birthdayphotoframe.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared set-up of the app's tests: the local stand-in server, started once on the port that the
 * database URL and the pom's settings name, and the app's static state, reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String SERVER = "http://127.0.0.1:" + Integer.getInteger("stub.port", 18089);

    /** External storage for the whole run: FileProvider keeps the root it first finds. */
    private static final File STORAGE = new File("target/external-storage").getAbsoluteFile();

    static {
        try {
            StubServer.start(Integer.getInteger("stub.port", 18089));
        } catch (BindException alreadyStartedInThisRun) {
            // Another Robolectric sandbox of this JVM started it.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void resetAppState() {
        Temp.bannerStaticAdView = new ArrayList<>();
        Temp.selectedImage = null;
        Temp.selectedFrame = null;
        StringUtils.isSplashOpen = false;
        StringUtils.isNative = false;
        MainActivity.interstitialAd = null;
        MainActivity.whatsNewDialog = null;
        AdmobNativeHelper.miAdNumber = 1;
        AppOpenManager.isShowingAd = false;
        MobileAds.failLoadsWith(-1);
        // As on a device, DCIM lies in the external storage that the FileProvider's paths cover.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Birthday Photo Frame");
        for (File file : saved.exists() ? saved.listFiles() : new File[0]) {
            file.delete();
        }
    }

    @After
    public void tearDownLibraries() {
        // Runs what the last taps posted, such as the re-enabling of ButterKnife's click debounce.
        shadowOf(Looper.getMainLooper()).idle();
        Glide.tearDown();
    }

    public static BirthdayCollage app() {
        return (BirthdayCollage) RuntimeEnvironment.getApplication();
    }

    public static void offline() {
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper while the network answers come back, until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out waiting");
    }

    /** Lets the given time pass on the main looper, so delayed runnables (tap guards, retries) run. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Stands in for the display: frames pass and the window is drawn, so view animations run. */
    public static void drawFrames(Activity activity, int frames) {
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < frames; i++) {
            idleFor(16);
            window.draw(new Canvas(screen));
        }
    }

    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
