/*
 * Static helpers that activities call: one switches the activity's window to full screen, one
 * reports whether the device has a connected active network, and one records a named screen view
 * on the application's app tracker, which requires the activity's application to be App.
 */
package com.belberia.drumset.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.belberia.drumset.App;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Utils {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static boolean hasActiveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Null active network info means no default network, so the method answers false rather
        // than dereferencing it.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void sentScreenView(Activity activity, String screenName) {
        // The cast fails with ClassCastException if the activity belongs to any other Application
        // class.
        Tracker tracker = ((App) activity.getApplication()).getTracker(App.TrackerName.APP_TRACKER);
        tracker.setScreenName(screenName);
        // The screen name is set on the tracker first, because the built hit itself carries only
        // its type.
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
