package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.ad.BirthdayPhotoDB;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.briravik.birthdayphotoframe.util.StringUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestCase {

    private SplashScreen launch() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        idleUntil(splash::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        return splash;
    }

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
}
