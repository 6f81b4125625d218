/*
 * Checks what SplashScreen does before it finishes and starts MainActivity. Online, it fills
 * Temp.bannerStaticAdView from the banner API and replaces app().frameDb with a new object
 * carrying the config record from the test server; offline, it starts Main at once and touches
 * neither. Tests that change StringUtils.STATIC_ADS_API or the server's BirthdayCollageDB node put
 * them back in finally, because splashFetchesBannersAndConfigThenOpensMain expects one record with
 * ads on and count 7.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.ad.BirthdayPhotoDB;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.util.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class LaunchTest extends AppTestCase {

    /**
     * Idles until the splash is finishing, then requires MainActivity as the next started intent,
     * so a caller's further nextStarted call can only find a second start.
     */
    private SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        return splash;
    }

    /**
     * Three banners arrive in order, and the new frameDb carries the single record's values: ads
     * on, count 7.
     */
    @Test
    public void splashFetchesBannersAndConfigThenOpensMain() {
        BirthdayPhotoDB before = app().frameDb;
        launch();
        assertEquals(3, Temp.bannerStaticAdView.size());
        assertEquals(SERVER + "/images/banner1.png", Temp.bannerStaticAdView.get(0).getBannerURL());
        assertEquals(SERVER + "/images/banner3.png", Temp.bannerStaticAdView.get(2).getBannerURL());
        assertNotSame(before, app().frameDb);
        assertTrue(app().frameDb.isEnableAds);
        assertEquals(7, app().frameDb.setCountPosition);
    }

    /**
     * Offline, the splash is finishing straight after setup with no idling, leaves the banner list
     * empty and keeps the same frameDb object.
     */
    @Test
    public void offlineOpensMainAtOnce() {
        offline();
        BirthdayPhotoDB before = app().frameDb;
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(Temp.bannerStaticAdView.isEmpty());
        assertSame(before, app().frameDb);
    }

    /**
     * A missing banner endpoint leaves the list empty but must not stop the config read, so
     * frameDb is still replaced.
     */
    @Test
    public void apiErrorStillReadsTheDatabase() {
        String api = StringUtils.STATIC_ADS_API;
        StringUtils.STATIC_ADS_API = SERVER + "/api/apps-banner/missing";
        try {
            BirthdayPhotoDB before = app().frameDb;
            launch();
            assertTrue(Temp.bannerStaticAdView.isEmpty());
            assertNotSame(before, app().frameDb);
        } finally {
            StringUtils.STATIC_ADS_API = api;
        }
    }

    /**
     * With no record, Main starts once and frameDb stays the same object. With two records, Main
     * still starts once, and setCountPosition is 5, the value of "-b", the later record.
     */
    @Test
    public void noRecordOrSeveralRecordsOpenMainOnce() throws IOException {
        try {
            setConfigRecords("{}");
            BirthdayPhotoDB before = app().frameDb;
            launch();
            assertNull(nextStarted());
            assertSame(before, app().frameDb);

            setConfigRecords("{\"-a\": {\"isEnableAds\": false, \"setCountPosition\": 3},"
                    + " \"-b\": {\"isEnableAds\": false, \"setCountPosition\": 5}}");
            launch();
            assertNull(nextStarted());
            assertEquals(5, app().frameDb.setCountPosition);
        } finally {
            setConfigRecords("{\"-MaAbCdEf0000000001\": {\"isEnableAds\": true, \"setCountPosition\": 7}}");
        }
    }

    /** Replaces the BirthdayCollageDB node in the database, as its console would. */
    private static void setConfigRecords(String json) throws IOException {
        HttpURLConnection put = (HttpURLConnection) new URL(SERVER + "/BirthdayCollageDB.json").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream body = put.getOutputStream()) {
            body.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the PUT and waits for its answer, so the node is written before
        // the next launch reads it.
        assertEquals(200, put.getResponseCode());
        put.disconnect();
    }
}
