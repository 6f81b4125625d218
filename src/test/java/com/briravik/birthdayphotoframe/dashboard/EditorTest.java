/*
 * Drives the photo and card editors: it seeds a blue photo in Temp, opens an editor with the first
 * frame or card of a resource array, feeds it hand-made touch events and checks the photo's
 * moving, scaling and rotating. It then checks that save writes a dated JPEG to DCIM/Birthday
 * Photo Frame, posts a notification and swaps the save button for the share row. The share buttons
 * must go through a chooser with a URI from the app's provider authority, and home must restart
 * MainActivity in a fresh task.
 */
package com.briravik.birthdayphotoframe.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.briravik.birthdayphotoframe.AppTestCase;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.custom.Temp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditorTest extends AppTestCase {

    private static Intent editorIntent(Class<?> editor, int type, int array) {
        // Takes the first resource id of the given typed array as the frame or card to edit.
        int frame = app().getResources().obtainTypedArray(array).getResourceId(0, 0);
        return new Intent(app(), editor).putExtra("type", type).putExtra("SelectedFrame", frame);
    }

    private static BDFrameActivity photoEditor() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        Temp.selectedImage = photo;
        BDFrameActivity editor = Robolectric.buildActivity(BDFrameActivity.class,
                editorIntent(BDFrameActivity.class, 1, R.array.bd_frame_ids)).setup().get();
        idleFor(100);
        return editor;
    }

    private static MotionEvent touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer, so two pointers need four numbers, and pointer i
        // gets id i.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; meta and button state are 0, precision is 1 in x
        // and y, and device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static void send(View view, int action, float... xy) {
        view.dispatchTouchEvent(touch(action, xy));
        // 20 ms of looper time after each event lets work posted by the touch handler run.
        idleFor(20);
    }


    @Test
    public void photoFollowsDragPinchAndTwist() {
        BDFrameActivity editor = photoEditor();
        View photo = editor.moveZoomRotateView;
        // A one-finger drag of 50 px right and 30 px down must set the margins to 50 and 30, the
        // drag's offsets.
        send(photo, MotionEvent.ACTION_DOWN, 100, 100);
        send(photo, MotionEvent.ACTION_MOVE, 150, 130);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        assertEquals(50, params.leftMargin);
        assertEquals(30, params.topMargin);

        // Puts pointer index 1 into the action bits, so the event reads as the second finger going
        // down.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The fingers spread from 100 px to 150 px in five moves, so the photo grows 1.5 times.
        send(photo, secondDown, 100, 100, 100, 200);
        for (int y = 210; y <= 250; y += 10) {
            send(photo, MotionEvent.ACTION_MOVE, 100, 100, 100, y);
        }
        assertEquals(1.5f, photo.getScaleX(), 0.01f);
        // Lifting the second finger ends the pinch at scale 1.5.
        send(photo, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 100, 250);

        // A second gesture twists the fingers by 30 degrees in three moves at the same spread.
        send(photo, secondDown, 100, 100, 100, 200);
        // The second finger starts straight below the first, at 90 degrees, and goes round at a
        // radius of 100 px to 120 degrees, so the spread stays 100 px and only the angle changes.
        for (int degrees = 100; degrees <= 120; degrees += 10) {
            double angle = Math.toRadians(degrees);
            send(photo, MotionEvent.ACTION_MOVE, 100, 100, (float) (100 + 100 * Math.cos(angle)), (float) (100 + 100 * Math.sin(angle)));
        }
        assertEquals(30f, photo.getRotation(), 0.5f);
        assertEquals(1.5f, photo.getScaleX(), 0.01f);
    }

    @Test
    public void saveWritesTheJpegPostsTheNotificationAndShowsTheShareRow() {
        BDFrameActivity editor = photoEditor();
        editor.saveView.performClick();
        File saved = new File(editor.savedImagePath);
        assertEquals("Birthday Photo Frame", saved.getParentFile().getName());
        assertEquals("DCIM", saved.getParentFile().getParentFile().getName());
        // Year, month and day lead the name, so saves on other days never collide.
        assertTrue(saved.getName(), saved.getName().matches("img" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "\\d{6}\\.jpg"));
        // The file must decode as an image, and the save posts exactly one notification.
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(View.VISIBLE, editor.shareView.getVisibility());
        assertEquals(View.GONE, editor.saveView.getVisibility());
        assertEquals(View.VISIBLE, editor.homeView.getVisibility());
    }

    @Test
    public void cardEditorSavesAndShowsTheShareRow() {
        BDCardActivity editor = Robolectric.buildActivity(BDCardActivity.class,
                editorIntent(BDCardActivity.class, 2, R.array.bd_card_ids)).setup().get();
        idleFor(100);
        editor.saveView.performClick();
        assertNotNull(BitmapFactory.decodeFile(editor.savedImagePath));
        assertEquals(View.VISIBLE, editor.shareView.getVisibility());
        assertEquals(View.VISIBLE, editor.homeView.getVisibility());
    }

    @Test
    public void afterASaveTheShareButtonsAndHomeWork() {
        BDFrameActivity editor = photoEditor();
        editor.saveView.performClick();
        // 1100 ms pass after the save tap so the share buttons accept a tap again; with the target
        // package not installed, its button only shows a toast.
        idleFor(1100);
        editor.findViewById(R.id.rv_whatsapp).performClick();
        idleFor(150);
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        // Registering an activity with a MAIN/LAUNCHER filter in that package makes it count as
        // installed, so the share now goes through a chooser aimed at the package.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        editor.findViewById(R.id.rv_whatsapp).performClick();
        idleFor(150);
        Intent share = sharedThroughChooser();
        assertEquals("com.whatsapp", share.getPackage());

        // The more button shares the same file through a chooser, and here no target package is
        // checked.
        editor.findViewById(R.id.rv_more).performClick();
        idleFor(150);
        sharedThroughChooser();

        editor.homeView.performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Home starts MainActivity with exactly NEW_TASK and CLEAR_TASK, so the existing task is
        // cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    private static Intent sharedThroughChooser() {
        // Takes the next started activity, requires it to be a chooser wrapping an ACTION_SEND
        // whose stream URI comes from the app's provider authority, and returns the wrapped
        // intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.briravik.birthdayphotoframe.provider", file.getAuthority());
        return share;
    }
}
