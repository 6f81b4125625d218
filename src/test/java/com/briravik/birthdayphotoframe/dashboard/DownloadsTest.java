/*
 * Checks the downloads list and the preview screen against JPEGs written into the DCIM folder the
 * app saves to, which AppTestCase empties before each test. The list must follow the folder's
 * listing reversed, a tap on an item must open PreviewActivity with its position and the whole
 * list, and the preview must count pages and dim its arrows at the ends.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.adapter.ImageDisplayAdapterList;
import com.briravik.birthdayphotoframe.util.StringUtils;

import org.junit.Test;
import org.parceler.Parcels;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadsTest extends AppTestCase {

    /**
     * Writes each name as a 20 by 20 JPEG and returns the absolute paths in the order the screens
     * use; mkdirs is needed because the reset only deletes files from a folder that already
     * exists.
     */
    private static List<String> saveImages(String... names) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Birthday Photo Frame");
        dir.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // The screen's own order: the folder's listing, reversed.
        List<String> listed = new ArrayList<>();
        for (File file : dir.listFiles()) {
            listed.add(file.getAbsolutePath());
        }
        Collections.reverse(listed);
        return listed;
    }

    @Test
    public void savedImagesAreListedAndATapOpensThePreviewThere() throws IOException {
        List<String> expected = saveImages("img20261201100000.jpg", "img20261202100000.jpg", "img20261203100000.jpg");
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        idleFor(100);
        assertEquals(expected, downloads.imagePaths);
        assertEquals(View.GONE, downloads.txtNodataLabel.getVisibility());
        assertEquals(View.VISIBLE, downloads.rvImageList.getVisibility());

        // Position 1 is the second path of the reversed listing, and its click must carry position
        // 1 and the same list, wrapped by Parceler.
        ImageDisplayAdapterList.ListViewHolder item =
                (ImageDisplayAdapterList.ListViewHolder) downloads.rvImageList.findViewHolderForAdapterPosition(1);
        item.imageDisplay.performClick();
        Intent preview = nextStarted();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(StringUtils.IMAGEARRAY_POSITION, -1));
        assertEquals(expected, Parcels.unwrap(preview.getParcelableExtra(StringUtils.IMAGEARRAY_LIST)));
    }

    @Test
    public void noSavedImagesShowsTheEmptyLabel() {
        // With the folder emptied by the reset, the empty label shows instead of the list.
        MyDownloadActivity downloads = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        assertEquals(View.VISIBLE, downloads.txtNodataLabel.getVisibility());
        assertEquals(View.GONE, downloads.rvImageList.getVisibility());
    }

    @Test
    public void previewCountsPagesAndFadesTheArrowsAtTheEnds() throws IOException {
        ArrayList<String> images = new ArrayList<>(saveImages("a.jpg", "b.jpg", "c.jpg"));
        Intent intent = new Intent(app(), PreviewActivity.class)
                .putExtra(StringUtils.IMAGEARRAY_POSITION, 0)
                .putExtra(StringUtils.IMAGEARRAY_LIST, Parcels.wrap(images));
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // On the first of three pages the left arrow is at half opacity and the right one is full;
        // 150 ms after each arrow tap the counter and both alphas are read again.
        assertPage(preview, "1/3", 0.5f, 1f);
        preview.rightSide.performClick();
        idleFor(150);
        assertPage(preview, "2/3", 1f, 1f);
        preview.rightSide.performClick();
        idleFor(150);
        assertPage(preview, "3/3", 1f, 0.5f);
        preview.leftSide.performClick();
        idleFor(150);
        assertPage(preview, "2/3", 1f, 1f);
        preview.backView.performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * Compares the counter text and each arrow's alpha, allowing 0.01 for float rounding.
     */
    private static void assertPage(PreviewActivity preview, String counter, float left, float right) {
        assertEquals(counter, preview.countNumber.getText().toString());
        assertEquals(left, preview.leftSide.getAlpha(), 0.01f);
        assertEquals(right, preview.rightSide.getAlpha(), 0.01f);
    }
}
