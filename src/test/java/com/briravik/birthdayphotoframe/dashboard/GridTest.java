/*
 * Runs BirthdayFrameActivity under Robolectric for its three types. It checks the title and item
 * list for each type, with an AdView in every seventh slot. It checks the interstitial on a repeat
 * visit, and taps that either open the system picker or go straight to the card editor. For the
 * photo types, pick answers the picker: it sets MediaProvider.path, registers MediaProvider for
 * the media authority and returns a content URI, so the activity resolves that URI to the test's
 * own file.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.adapter.BDFrameAdapter;
import com.briravik.birthdayphotoframe.custom.PrefManager;
import com.briravik.birthdayphotoframe.custom.Temp;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridTest extends AppTestCase {

    /**
     * setup() takes the activity through create, start and resume with the type in its "type"
     * extra; idleFor(100) then lets posted work run before the test reads the screen.
     */
    private static BirthdayFrameActivity grid(int type) {
        Intent intent = new Intent(app(), BirthdayFrameActivity.class).putExtra("type", type);
        BirthdayFrameActivity grid = Robolectric.buildActivity(BirthdayFrameActivity.class, intent).setup().get();
        idleFor(100);
        return grid;
    }

    private static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The position must be a frame that is laid out: a banner slot makes the cast to MyViewHolder
     * fail, and a position with no bound holder gives null from findViewHolderForAdapterPosition.
     */
    private static void tapItem(BirthdayFrameActivity grid, int position) {
        ImageView frame = ((BDFrameAdapter.MyViewHolder) grid.frameRecyclerView.findViewHolderForAdapterPosition(position)).frameView;
        frame.performClick();
        idleFor(150);
    }

    /**
     * The count is the frames plus one banner per full six: 13 frames give 13 + 13 / 6 = 15 items,
     * with banners at 6 and 13 and a frame at 14.
     */
    @Test
    public void eachTypeShowsItsTitleAndItemsWithAFullWidthBannerAfterSix() {
        String[] titles = {"Photo Frame", "Greeting Card", "Photo on Cake"};
        int[] arrays = {R.array.bd_frame_ids, R.array.bd_card_ids, R.array.bd_cake_ids};
        for (int type = 1; type <= 3; type++) {
            BirthdayFrameActivity grid = grid(type);
            assertEquals(titles[type - 1], grid.title.getText().toString());
            int frames = grid.getResources().obtainTypedArray(arrays[type - 1]).length();
            assertEquals(frames + frames / 6, grid.frameAdapter.getItemCount());
            GridLayoutManager layout = (GridLayoutManager) grid.frameRecyclerView.getLayoutManager();
            for (int position = 0; position < grid.frameAdapter.getItemCount(); position++) {
                // (position + 1) % 7 == 0 picks 6, 13, 20 and so on; those slots must hold an
                // AdView spanning 3 columns, and every other slot spans 1.
                boolean banner = (position + 1) % 7 == 0;
                assertEquals(banner, grid.gridItems.get(position) instanceof AdView);
                assertEquals(banner ? 3 : 1, layout.getSpanSizeLookup().getSpanSize(position));
            }
            assertTrue(grid.frameRecyclerView.findViewHolderForAdapterPosition(6) instanceof BDFrameAdapter.BannerViewHolder);
        }
    }

    /**
     * Fourteen items put banner cards at 6 and 13. One holder is bound at 13, the last position,
     * where its ad view is hidden, then rebound at 6, where it must be visible again, so a
     * recycled card may not keep the GONE from its previous binding.
     */
    @Test
    public void aBannerCardHiddenAtTheEndShowsAgainWhenRecycledMidList() {
        BirthdayFrameActivity grid = grid(1);
        // Twelve frames, as getBDFrames lays them out: a banner after each six, the last one at the end.
        List<Object> items = new ArrayList<>(grid.gridItems.subList(0, 7));
        items.addAll(grid.gridItems.subList(0, 7));
        // A separate adapter over the hand-built list leaves the activity's own list alone; it is
        // only bound by hand, never attached.
        BDFrameAdapter adapter = new BDFrameAdapter(grid, items, grid.itemIds);
        BDFrameAdapter.BannerViewHolder card = (BDFrameAdapter.BannerViewHolder)
                adapter.onCreateViewHolder(grid.frameRecyclerView, BDFrameAdapter.BANNER_AD_VIEW_TYPE);
        adapter.onBindViewHolder(card, 13);
        assertEquals(View.GONE, card.adView.getVisibility());
        adapter.onBindViewHolder(card, 6);
        assertEquals(View.VISIBLE, card.adView.getVisibility());
    }

    /**
     * Waits for MainActivity's static interstitial to load and stores 5 under "downloadPosition".
     * Of the two grid visits, the first must leave the ad loaded and the second must use it, which
     * the test reads from isLoaded turning false.
     */
    @Test
    public void interstitialShowsOnEverySetCountPositionthVisit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> MainActivity.interstitialAd != null && MainActivity.interstitialAd.isLoaded());
        InterstitialAd ad = MainActivity.interstitialAd;
        new PrefManager(main).setInt("downloadPosition", 5);
        grid(1);
        assertTrue(ad.isLoaded());
        grid(1);
        assertFalse(ad.isLoaded());
    }

    /** Taps a grid item and answers the system picker with a file that the media provider names. */
    private static void pick(BirthdayFrameActivity grid, int position, File file) {
        tapItem(grid, position);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Set before registering, because every query answers with whatever path holds at that
        // moment.
        MediaProvider.path = file.getPath();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        shadowOf(grid).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    /**
     * A 40 by 30 PNG picked for frame 0 must open BDFrameActivity with type 1 and that frame's id,
     * and leave the decoded photo in Temp.selectedImage; its width of 40 shows it was read from
     * the picked file.
     */
    @Test
    public void pickedPhotoOpensThePhotoEditorWithTheTappedFrame() throws IOException {
        grantStorage();
        BirthdayFrameActivity grid = grid(1);
        File photo = new File(app().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so compress ignores the quality of 100.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(grid, 0, photo);
        Intent editor = nextStarted();
        assertEquals(BDFrameActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("type", -1));
        assertEquals(grid.itemIds.get(0).intValue(), editor.getIntExtra("SelectedFrame", -1));
        assertEquals(40, Temp.selectedImage.getWidth());
    }

    /**
     * A text file picked for a cake item must start nothing and toast "plz check image !!!", even
     * though MediaProvider reports its type as image/png.
     */
    @Test
    public void unreadablePickToastsAndStays() throws IOException {
        grantStorage();
        BirthdayFrameActivity grid = grid(3);
        File text = new File(app().getFilesDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        pick(grid, 1, text);
        assertNull(nextStarted());
        assertEquals("plz check image !!!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * For greeting cards a tap skips the picker. Before any grant, the tap must start nothing and
     * toast no_permission_text; after grantStorage it must open BDCardActivity with item 2's id.
     * Position 2 is clear of the banner at 6.
     */
    @Test
    public void cardsOpenTheCardEditorAndNoPermissionToasts() {
        BirthdayFrameActivity grid = grid(2);
        tapItem(grid, 2);
        assertNull(nextStarted());
        assertEquals(grid.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());

        grantStorage();
        tapItem(grid, 2);
        Intent editor = nextStarted();
        assertEquals(BDCardActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(grid.itemIds.get(2).intValue(), editor.getIntExtra("SelectedFrame", -1));
    }

    /** The system's media provider, answering the picked item's file path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that pick can set it before Robolectric creates the provider.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection, selection and order: every query gives one row whose one
         * column, MediaStore.Images.Media.DATA, holds path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
