/*
 * Serves as the shared base for the app's screens. onCreate applies the theme and starts the ads
 * SDK and Firebase, and the other methods are helpers that subclasses call to navigate, share the
 * app or open store and policy pages. checkClickValidation is the common tap guard; its
 * processExecuting flag exists once per activity, so every button that uses it shares the same 100
 * ms window.
 */
package com.briravik.birthdayphotoframe.dashboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.briravik.birthdayphotoframe.R;
import com.briravik.birthdayphotoframe.util.StringUtils;

public class BaseActivity extends AppCompatActivity {


    public boolean processExecuting = false;
    /**
     * bdType stays -1 until openBirthdayTypes stores a type.
     */
    public int bdType = -1;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Returns true and closes the gate for 100 ms; calls inside that window get false. For
     * example, taps at 0, 50 and 150 ms return true, false, true. The reset is posted to a Handler
     * on the calling thread's Looper, so this must be called from a thread that has one, such as
     * the UI thread.
     */
    public boolean checkClickValidation() {
        if (processExecuting) {
            return false;
        }
        processExecuting = true;
        final Handler executionDelayHandler = new Handler();
        executionDelayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                processExecuting = false;
            }
        }, 100);
        return true;
    }

    public void moreAnApp() {
        try {
            // ActivityNotFoundException, thrown when no app can open the link, is ignored, so the
            // tap simply does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.MORE_APPS_URL)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it is in place before the window and views are
        // created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        MobileAds.initialize(BaseActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        FirebaseApp.initializeApp(BaseActivity.this);
         firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void openBirthdayTypes(int type) {
        bdType = type;
        Intent intent = new Intent(this, BirthdayFrameActivity.class);
        // The type travels as the "type" extra, which BirthdayFrameActivity reads with a default
        // of -1.
        intent.putExtra("type", bdType);
        startActivity(intent);
    }

    public void openHomeActivity(Context mContext) {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving MainActivity as the
        // only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public void openPolicyActivity() {
        boolean isConnectingToInternet = StringUtils.isConnectingToInternet(this);
        // Without a connection a toast is shown and the page is not opened.
        if (!isConnectingToInternet) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringUtils.PRIVACY_POLICY)));
    }

    public void rateAnApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe")));
        } catch (Exception ignore) {
        }
    }

    public void shareAnApp() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, StringUtils.SHARE_TEXT);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe");
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }
}
