// Stand-in for the InternetAvailabilityChecker library: a singleton that must be initialised
// before use; it does no checking.
package com.treebo.internetavailabilitychecker;

import android.content.Context;

public class InternetAvailabilityChecker {
    private static InternetAvailabilityChecker instance;

    private InternetAvailabilityChecker() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new InternetAvailabilityChecker();
        }
    }

    public static synchronized InternetAvailabilityChecker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("call init(Context) first");
        }
        return instance;
    }
}
