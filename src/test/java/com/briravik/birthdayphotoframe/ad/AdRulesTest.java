/*
 * Checks how the ad helpers react to failed loads, with MobileAds.failLoadsWith switching the
 * stubbed loads between failing and succeeding (-1 lets them succeed). Failures show the
 * placeholder, and each helper retries after five seconds on the main looper, so the tests advance
 * its clock with idleFor and check the state just before and just after that delay.
 */
package com.briravik.birthdayphotoframe.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.util.StringUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

public class AdRulesTest extends AppTestCase {

    /**
     * Starts hidden, so a visible placeholder shows that the helper itself revealed it.
     */
    private static ImageView placeholder() {
        ImageView placeholder = new ImageView(app());
        placeholder.setVisibility(View.GONE);
        return placeholder;
    }

    @Test
    public void failedBannerShowsThePlaceholderAndRetriesAfterFiveSeconds() {
        AdView banner = new AdView(app());
        ImageView placeholder = placeholder();
        MobileAds.failLoadsWith(3);
        AdmobBannerHelper.load(banner, placeholder);
        idleFor(10);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
        MobileAds.failLoadsWith(-1);
        // At 4910 ms the retry has not yet run; by 5110 ms it has loaded, so the banner shows and
        // the placeholder hides again.
        idleFor(4900);
        assertEquals(View.GONE, banner.getVisibility());
        idleFor(200);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void failedInterstitialRetriesAfterFiveSeconds() {
        AtomicInteger loads = new AtomicInteger();
        // The listener fires once in all, across the failed load and the successful retry.
        AdmobInterstitialHelper.setLoadListener(loads::incrementAndGet);
        MobileAds.failLoadsWith(0);
        InterstitialAd ad = AdmobInterstitialHelper.getInstance().load(app(), () -> { });
        idleFor(10);
        assertFalse(ad.isLoaded());
        MobileAds.failLoadsWith(-1);
        idleFor(5000);
        assertTrue(ad.isLoaded());
        assertEquals(1, loads.get());
    }

    @Test
    public void failedNativeLoadsCycleTheCounterAndRetryUntilIsNative() {
        ImageView placeholder = placeholder();
        MobileAds.failLoadsWith(3);
        AdmobNativeHelper.loadAd(app(), new FrameLayout(app()), new LinearLayout(app()), placeholder);
        idleFor(10);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // Each failed native load moves miAdNumber on, from 1 to 2, then to 0, then back to 1, one
        // step per five-second retry.
        assertEquals(2, AdmobNativeHelper.miAdNumber);
        idleFor(5000);
        assertEquals(0, AdmobNativeHelper.miAdNumber);
        idleFor(5000);
        assertEquals(1, AdmobNativeHelper.miAdNumber);
        // With isNative set, no further retry moves the counter during ten seconds.
        StringUtils.isNative = true;
        idleFor(10000);
        assertEquals(1, AdmobNativeHelper.miAdNumber);
    }

    @Test
    public void onDestroyCancelsPendingExitAdRetries() {
        MobileAds.failLoadsWith(3);
        AdmobNativeHelper.exitLoadAd(app(), new FrameLayout(app()), new LinearLayout(app()), placeholder(), new LinearLayout(app()));
        idleFor(10);
        assertEquals(2, AdmobNativeHelper.miAdNumber);
        // After onDestroy the retry left pending by the failed exit load never runs, so the
        // counter stays at 2.
        AdmobNativeHelper.onDestroy();
        idleFor(10000);
        assertEquals(2, AdmobNativeHelper.miAdNumber);
    }
}
