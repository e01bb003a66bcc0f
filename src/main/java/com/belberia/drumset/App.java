package com.belberia.drumset;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Keeps one analytics Tracker per TrackerName for the whole process.
 */
public class App extends MultiDexApplication {
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    private static final String PROPERTY_ID = "UA-00000000-0";

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     *
     * Trackers are kept in the Application object so that each one is created only once per
     * application instance.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Synchronized so that concurrent first calls for one name cannot create two trackers. Later
     * calls return the cached instance.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t;

            // Only APP_TRACKER uses the property id; every other name loads the global_tracker
            // XML.
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER){
                t = analytics.newTracker(R.xml.global_tracker);
            }else{
	             t = analytics.newTracker(R.xml.global_tracker);
            }
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }
}
