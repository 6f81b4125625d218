/*
 * Checks smaller rules of the app, each test starting from the static state that AppTestCase
 * resets: the tap guards' time windows, the placeholder banner that opens nothing, PrefManager's
 * persistence, StringUtils' save folder and connection check, the StringHelper routines, and the
 * passing of Firebase's data-collection switch to analytics. Most tests build a screen with
 * Robolectric and then advance the main looper's clock with idleFor, so posted and delayed work
 * runs before each assertion.
 */
package com.briravik.birthdayphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.strings.StringHelper;

import com.briravik.birthdayphotoframe.adapter.BDFrameAdapter;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.dashboard.BDCardActivity;
import com.briravik.birthdayphotoframe.dashboard.BDFrameActivity;
import com.briravik.birthdayphotoframe.dashboard.BirthdayFrameActivity;
import com.briravik.birthdayphotoframe.dashboard.MainActivity;
import com.briravik.birthdayphotoframe.dashboard.MyDownloadActivity;
import com.briravik.birthdayphotoframe.dashboard.PreviewActivity;
import com.briravik.birthdayphotoframe.util.StringUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.protobuf.BinaryWriter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RulesTest extends AppTestCase {

    @Test
    public void tapGuardsAcceptOneTapPerWindow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkClickValidation accepts a tap and refuses the next one straight away, but accepts
        // again 100 ms later, so its window is no longer than 100 ms.
        assertTrue(main.checkClickValidation());
        assertFalse(main.checkClickValidation());
        idleFor(100);
        assertTrue(main.checkClickValidation());

        // checkValidation keeps a longer window: it still refuses 600 ms after an accepted tap and
        // accepts again at 1000 ms, so the window ends after 600 ms and by 1000 ms.
        assertTrue(main.checkValidation());
        idleFor(600);
        assertFalse(main.checkValidation());
        idleFor(400);
        assertTrue(main.checkValidation());
    }

    @Test
    public void tappingThePlaceholderBannerWithNoBannersOpensNothing() {
        // No static banners came and no AdMob banner fills, so each screen shows the placeholder.
        MobileAds.failLoadsWith(3);
        // The grid is opened with type 1, and its adapter holds a banner row at position 6, which
        // is checked below alongside each screen's own ad container.
        BirthdayFrameActivity grid = Robolectric.buildActivity(BirthdayFrameActivity.class,
                new Intent(app(), BirthdayFrameActivity.class).putExtra("type", 1)).setup().get();
        idleFor(100);
        tapPlaceholder(grid.adContainer);
        tapPlaceholder(((BDFrameAdapter.BannerViewHolder) grid.frameRecyclerView.findViewHolderForAdapterPosition(6)).staticView);
        tapPlaceholder(Robolectric.buildActivity(MyDownloadActivity.class).setup().get().adContainer);
        tapPlaceholder(Robolectric.buildActivity(PreviewActivity.class).setup().get().adContainer);
        tapPlaceholder(Robolectric.buildActivity(BDCardActivity.class,
                new Intent(app(), BDCardActivity.class).putExtra("type", 2)).setup().get().adContainer);
        // The frame editor needs a SelectedFrame id, taken here from the first entry of the grid's
        // itemIds.
        tapPlaceholder(Robolectric.buildActivity(BDFrameActivity.class,
                new Intent(app(), BDFrameActivity.class).putExtra("type", 1).putExtra("SelectedFrame", grid.itemIds.get(0))).setup().get().adContainer);
    }

    /**
     * Waits 100 ms so the failed ad loads have settled, then requires the placeholder to be
     * visible and a click on it to start no activity.
     */
    private static void tapPlaceholder(View banner) {
        idleFor(100);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertNull(nextStarted());
    }

    @Test
    public void prefManagerKeepsValuesAcrossInstancesAndRemoves() {
        // Values written through one PrefManager are read back through a second one, so the store
        // outlives the instance; removing a key that was never set is accepted, and a removed key
        // yields the default passed in.
        PrefManager prefs = new PrefManager(app());
        prefs.setInt("visits", 3);
        prefs.setString("name", "cake");
        prefs.setBoolean("seen", true);
        PrefManager again = new PrefManager(app());
        assertEquals(3, again.getInt("visits", 0));
        assertEquals("cake", again.getString("name", null));
        assertTrue(again.getBoolean("seen", false));
        again.remove("visits");
        again.remove("absent");
        assertEquals(-1, prefs.getInt("visits", -1));
    }

    @Test
    public void stringUtilsTellsTheConnectionAndMakesTheSaveFolder() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // getExternalDirectoryPath returns the save folder's path with a trailing slash and makes
        // the folder exist; the connection check is true while the shadow has an active network
        // and false once offline clears it.
        String path = StringUtils.getExternalDirectoryPath(activity);
        assertTrue(path.endsWith("/Birthday Photo Frame/"));
        assertTrue(new File(path).isDirectory());
        assertTrue(StringUtils.isConnectingToInternet(app()));
        offline();
        assertFalse(StringUtils.isConnectingToInternet(app()));
    }

    @Test
    public void stringHelperBuildsTextAndWritesTheLengthBeforeTheTag() {
        assertEquals("img1.jpg", StringHelper.concatStrings3("img", "1", ".jpg"));
        assertEquals(11, StringHelper.multiplyDivideAdd(7, 3, 2, 1));
        assertEquals(4f, StringHelper.subtractScaleAdd(10, 4, 0.5f, 1), 0f);
        assertEquals(4, StringHelper.lengthOffset(null, 0));
        // appendIntAndString appends into the builder it is given and returns that builder's text,
        // so the caller's builder changes too.
        StringBuilder builder = new StringBuilder("x");
        assertEquals("x5y", StringHelper.appendIntAndString(builder, 5, "y"));
        assertEquals("x5y", builder.toString());

        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        // appendViewState adds the view, its adapter, layout manager and context after the given
        // prefix, writing null for a missing adapter.
        assertEquals("state: " + list + ", adapter:null, layout:" + list.getLayoutManager() + ", context:" + app(),
                StringHelper.appendViewState(list, new StringBuilder("state:")));

        SparseArray<Pair<String, String>> pairs = new SparseArray<>();
        StringHelper.putPair("a", "b", pairs, 2);
        assertEquals("b", pairs.get(2).second);
        assertNull(StringHelper.remoteExceptionLogged("failed", new IllegalStateException()).getMessage());

        List<String> writes = new ArrayList<>();
        // The fake writer reports 25 bytes written; given 10, the helper writes 15, which is 25
        // minus 10, as a varint and only then tag 3 with wire type 2.
        StringHelper.writeLengthDelimitedTag(new BinaryWriter() {
            @Override
            public int getTotalBytesWritten() {
                return 25;
            }

            @Override
            public void writeVarint32(int value) {
                writes.add("varint " + value);
            }

            @Override
            public void writeTag(int fieldNumber, int wireType) {
                writes.add("tag " + fieldNumber + "/" + wireType);
            }
        }, 10, 3, 2);
        assertEquals(Arrays.asList("varint 15", "tag 3/2"), writes);
    }

    @Test
    public void dataCollectionChangeReachesAnalyticsThroughTheConnector() {
        // The switch set on FirebaseApp reaches analytics only after the main looper runs, hence
        // the short idle between each change and its check; turning the switch back on restores
        // collection.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(app());
        assertTrue(analytics.isCollectionEnabled());
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(false);
        idleFor(10);
        assertFalse(analytics.isCollectionEnabled());
        FirebaseApp.getInstance().setDataCollectionDefaultEnabled(true);
        idleFor(10);
        assertTrue(analytics.isCollectionEnabled());
    }
}
