/*
 * Gathers app-wide constants: preference file names, store and policy links, ad endpoints, intent
 * extra keys and share text. It also holds mutable static flags and two helpers.
 * getExternalOutputFileName builds a timestamped PNG path inside the folder that
 * getExternalDirectoryPath ensures exists. isConnectingToInternet reports whether an active
 * network is connected. The static flags are shared across the whole process and return to false
 * when the process restarts.
 */
package com.briravik.birthdayphotoframe.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.briravik.birthdayphotoframe.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class StringUtils {

    public static final String mypreference = "mypref";
    public static final String updatepreference = "updatepref";
    public static final String update = "update";
    public static final String adpreference = "staticAdsPref";

    public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.briravik.birthdayphotoframe";
    public static String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Example+Studio";
    /**
     * The base address comes from the system property staticads.url, with a built-in default. It
     * is read once when the class loads, so setting the property later changes nothing. The
     * get-all endpoint below uses the same base.
     */
    public static String STATIC_ADS = System.getProperty("staticads.url", "http://203.0.113.10:3000") + "/api/apps-banner/";
    public static String STATIC_ADS_API = System.getProperty("staticads.url", "http://203.0.113.10:3000") + "/api/apps-banner/get-all";
    public static String IMAGEARRAY_LIST = "image_array_list";
    public static String IMAGEARRAY_POSITION = "image_position";
    public static String SHARE_TEXT = "I love Birthday Photo Frame App. Try it";
    public static String PRIVACY_POLICY = "https://sites.google.com/view/example-studio-privacy-policy/home";

    public static String downloadPosition = "downloadPosition";
    /**
     * Plain static flags that any class can flip; their values last only as long as the app
     * process.
     */
    public static boolean isLoad = false;
    public static boolean isNative = false;
    public static boolean isSplashOpen = false;

    public static String getExternalDirectoryPath(Activity activity) {
        String SDPath = Environment.getExternalStorageDirectory().toString() + File.separator + activity.getResources().getString(R.string.saved_directory);
        File file = new File(SDPath);
        // mkdir creates only the last folder, directly under the external storage root.
        if (!file.exists()) {
            file.mkdir();
        }
        // The trailing separator lets callers append a file name directly.
        return file.getAbsolutePath() + File.separator;
    }

    public static String getExternalOutputFileName(Activity activity) {
        // hh is the 12-hour clock and a adds the AM/PM marker, so 14:05:09 gives hour 02 and ends
        // in PM, in the device locale. Two saves within the same second get the same name.
        String fileName = new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault()).format(Calendar.getInstance().getTime());
        return getExternalDirectoryPath(activity) + fileName + ".png";
    }

    public static boolean isConnectingToInternet (Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which returns false, as does a network that exists but is
        // not connected.
        return (info != null && info.isConnected());
    }
}
