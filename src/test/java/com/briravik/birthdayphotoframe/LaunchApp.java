package com.briravik.birthdayphotoframe;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.briravik.birthdayphotoframe.dashboard.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's start command: launches it as Android would, follows the screens it opens until the
 * main screen stays, prints what that screen shows and saves a PNG of it. Run it with
 * {@code mvn -q -B test -Dtest=LaunchApp}; its name keeps it out of the plain test run.
 */
public class LaunchApp extends AppTestCase {

    @Test
    public void launch() throws Exception {
        // Android's part for the manifest's provider, before any activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        List<String> screens = new ArrayList<>();
        Deque<Intent> started = new ArrayDeque<>();
        Activity activity = null;
        while (intent != null) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            Activity current = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
            screens.add(cls.getSimpleName());
            // The launcher screen gets time for the network; a screen it opens that neither finishes
            // nor opens another once the looper has settled for two seconds is the main screen.
            poll(activity == null ? 15_000 : 2_000, () -> {
                drainStarted(started);
                return current.isFinishing() || !started.isEmpty();
            });
            activity = current;
            intent = started.poll();
        }
        System.out.println("screens: " + String.join(" -> ", screens));
        assertTrue("reached MainActivity", activity instanceof MainActivity && !activity.isFinishing());

        MainActivity main = (MainActivity) activity;
        ImageView staticBanner = main.findViewById(R.id.ad_container);
        View adMob = main.findViewById(R.id.av_banner);
        poll(5_000, () -> adMob.getVisibility() == View.VISIBLE);
        poll(10_000, () -> MainActivity.whatsNewDialog != null && MainActivity.whatsNewDialog.isShowing());
        View window = main.getWindow().getDecorView();
        for (int i = 0; i < 10; i++) {
            // Frames pass, with real time for Glide's decoding threads to hand back the banner image.
            idleFor(16);
            Thread.sleep(16);
        }

        // The title is the TextView next to the drawer icon in the top bar (it has no id).
        TextView title = (TextView) ((ViewGroup) main.findViewById(R.id.iv_drawer).getParent()).getChildAt(1);
        System.out.println("title: " + title.getText());
        System.out.println("version: " + main.versionName.getText());
        System.out.println("static banner shown: " + (staticBanner.getVisibility() == View.VISIBLE
                && staticBanner.getDrawable() != null) + " (drawable " + staticBanner.getDrawable() + ")");
        System.out.println("AdMob banner shown: " + (adMob.getVisibility() == View.VISIBLE));
        System.out.println("update dialog shown: " + (MainActivity.whatsNewDialog != null
                && MainActivity.whatsNewDialog.isShowing()));

        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File("target/main-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /** Runs the main looper while the network answers come back, until the condition holds or time runs out. */
    private static void poll(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
    }

    /** Moves the activities that the app itself started into the queue, skipping the recorded permission requests. */
    private static void drainStarted(Deque<Intent> started) {
        for (Intent intent; (intent = nextStarted()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) started.add(intent);
        }
    }
}
