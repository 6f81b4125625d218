/*
 * Routes process lifecycle events to AppOpenManager, forwarding only ON_RESUME to its OnResume
 * method and ignoring ON_ANY dispatches.
 */
package com.briravik.birthdayphotoframe.ad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // When a logger is present, OnResume runs only if the logger approves this name and
            // call type, which stops a second call for the same event.
            if (!hasLogger || logger.approveCall("OnResume", 1)) {
                mReceiver.OnResume();
            }
            return;
        }
    }
}
