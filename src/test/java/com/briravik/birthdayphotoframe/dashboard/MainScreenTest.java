/*
 * Exercises MainActivity's static banner, Google ads, the three cards that open the grid, the
 * drawer rows, back handling with the exit dialog and the store-version update dialog. Each test
 * builds the screen with main(), which consumes the permission request started at launch, and taps
 * through tap(). As a result, each later nextStarted call sees only what the test's own actions
 * start.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.model.BannerStaticAd;
import com.briravik.birthdayphotoframe.util.StringUtils;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestCase {

    /**
     * setup() runs create through resume, so the permission request is already recorded when the
     * assert reads it.
     */
    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The storage permission request that the screen makes at start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        return main;
    }

    /** Taps a view and lets the tap guards' windows pass. */
    private static void tap(View view) {
        view.performClick();
        idleFor(1100);
    }

    /**
     * The next started intent must be ACTION_VIEW with exactly this URL as its data.
     */
    private static Intent viewIntent(String url) {
        Intent started = nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        return started;
    }

    /**
     * The banner goes into Temp.bannerStaticAdView before main() builds the screen. A tap must
     * open its store link, and after offline() the same tap starts nothing and toasts no_internet.
     */
    @Test
    public void bannerTapOpensItsStoreLinkOrToastsOffline() {
        BannerStaticAd banner = new BannerStaticAd();
        banner.setBannerURL(SERVER + "/images/banner1.png");
        banner.setAppStoreURL("https://play.google.com/store/apps/details?id=com.example.one");
        Temp.bannerStaticAdView.add(banner);
        MainActivity main = main();
        tap(main.adContainer);
        viewIntent("https://play.google.com/store/apps/details?id=com.example.one");

        offline();
        tap(main.adContainer);
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * With ads enabled in the config, the screen must load the interstitial, put one
     * UnifiedNativeAdView in nativeAdFrame, show the ad banner and hide both the static image and
     * the static banner container.
     */
    @Test
    public void configWithAdsLoadsBannerInterstitialAndExitNativeAd() {
        MainActivity main = main();
        idleUntil(() -> MainActivity.interstitialAd != null && MainActivity.interstitialAd.isLoaded());
        idleUntil(() -> main.nativeAdFrame.getChildCount() == 1);
        assertTrue(main.nativeAdFrame.getChildAt(0) instanceof UnifiedNativeAdView);
        assertEquals(View.GONE, main.staticImageView.getVisibility());
        assertEquals(View.VISIBLE, main.bannerView.getVisibility());
        assertEquals(View.GONE, main.adContainer.getVisibility());
    }

    @Test
    public void cardsOpenTheGridWithTheirType() {
        MainActivity main = main();
        int[] cards = {R.id.cv_bd_frame, R.id.cv_bd_card, R.id.cv_bd_cake};
        for (int type = 1; type <= 3; type++) {
            tap(main.findViewById(cards[type - 1]));
            Intent started = nextStarted();
            assertEquals(BirthdayFrameActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(type, started.getIntExtra("type", -1));
        }
    }

    /**
     * Download needs storage permission: the first tap toasts no_permission_text, and after the
     * grant it opens MyDownloadActivity. Rate, privacy and more each open their URL, share opens a
     * chooser, and privacy toasts no_internet once offline.
     */
    @Test
    public void drawerRowsStartTheirScreensAndIntents() {
        MainActivity main = main();
        tap(main.drawerMenu);
        drawFrames(main, 40);
        assertTrue(main.dLayout.isDrawerOpen(Gravity.LEFT));

        tap(main.findViewById(R.id.ll_download));
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main.findViewById(R.id.ll_download));
        assertEquals(MyDownloadActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(main.findViewById(R.id.ll_rate));
        viewIntent("https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe");
        tap(main.findViewById(R.id.ll_privacy));
        viewIntent(StringUtils.PRIVACY_POLICY);
        tap(main.findViewById(R.id.ll_more));
        viewIntent(StringUtils.MORE_APPS_URL);
        tap(main.findViewById(R.id.ll_share));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The ACTION_SEND intent travels inside the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        offline();
        tap(main.findViewById(R.id.ll_privacy));
        assertNull(nextStarted());
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Back first closes an open drawer without the dialog. The next back shows
     * exitConfirmationDialog, where cancel dismisses it and leaves the activity running, and close
     * finishes it.
     */
    @Test
    public void backClosesTheDrawerThenAsksBeforeClosing() {
        MainActivity main = main();
        main.dLayout.openDrawer(Gravity.LEFT);
        drawFrames(main, 40);
        main.onBackPressed();
        drawFrames(main, 40);
        assertFalse(main.dLayout.isDrawerOpen(Gravity.LEFT));
        assertFalse(main.exitConfirmationDialog.isShowing());

        main.onBackPressed();
        assertTrue(main.exitConfirmationDialog.isShowing());
        TextView cancel = main.exitConfirmationDialog.findViewById(R.id.btn_cancel);
        TextView close = main.exitConfirmationDialog.findViewById(R.id.btn_close);
        idleFor(50);
        // Each button's word stays on one line, so the two buttons stand the same height.
        assertEquals(1, cancel.getLineCount());
        assertEquals(1, close.getLineCount());
        assertEquals(close.getHeight(), cancel.getHeight());
        cancel.performClick();
        assertFalse(main.exitConfirmationDialog.isShowing());
        assertFalse(main.isFinishing());

        // The test relies on the same dialog being shown again, so the close view found earlier is
        // still the one on screen.
        main.onBackPressed();
        close.performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * Once the static whatsNewDialog appears, its update button must set the update flag in
     * updatepreference, open the app's store page and, after 600 ms, finish the activity.
     */
    @Test
    public void newerStoreVersionShowsTheUpdateDialog() {
        MainActivity main = main();
        idleUntil(() -> MainActivity.whatsNewDialog.isShowing());
        MainActivity.whatsNewDialog.findViewById(R.id.bt_update).performClick();
        assertTrue(main.getSharedPreferences(StringUtils.updatepreference, 0).getBoolean(StringUtils.update, false));
        viewIntent("https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe");
        idleFor(600);
        assertTrue(main.isFinishing());
    }

    /**
     * With store.url on a missing path, fetchStoreVersion gives null. onPostExecute with null or
     * "1.0.5" must leave the dialog hidden, and with "1.0.6" must show it; by the test name, 1.0.5
     * does not count as another version. finally points store.url back at SERVER.
     */
    @Test
    public void updateDialogShowsOnlyForAnotherReadableVersion() {
        System.setProperty("store.url", SERVER + "/missing");
        try {
            MainActivity main = main();
            // GetVersionCode is an inner class, so it is built on this activity with main.new, and
            // its methods are called directly rather than run as a task.
            MainActivity.GetVersionCode check = main.new GetVersionCode();
            assertNull(check.fetchStoreVersion());
            check.onPostExecute(null);
            check.onPostExecute("1.0.5");
            assertFalse(MainActivity.whatsNewDialog.isShowing());
            check.onPostExecute("1.0.6");
            assertTrue(MainActivity.whatsNewDialog.isShowing());
        } finally {
            System.setProperty("store.url", SERVER);
        }
    }
}
