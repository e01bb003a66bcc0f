/*
 * Checks analytics through the log that each tracker writes under the tag "Analytics". Opening the
 * electric kit must log exactly one screen view named "Home Screen". App must hand out one cached
 * tracker per TrackerName, each logging with its own configured tracking id.
 */
package com.belberia.drumset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void openingAKitSendsItsScreenView() {
        Robolectric.buildActivity(ElectricActivity.class).setup();
        // Setup runs the whole create, start and resume cycle, so exactly one entry means no
        // lifecycle step sends a second hit.
        assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
        assertEquals("tid=UA-00000000-0 screen=Home Screen {t=screenview}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    @Test
    public void eachTrackerNameGetsOneTracker() {
        App app = (App) RuntimeEnvironment.getApplication();
        String[] trackingIds = {"UA-00000000-0", "UA-00000000-1", "UA-00000000-1"};
        for (App.TrackerName name : App.TrackerName.values()) {
            Tracker tracker = app.getTracker(name);
            // Getting the same instance on a second call shows the tracker is kept after it is
            // first created.
            assertSame(tracker, app.getTracker(name));
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
            // Each loop pass adds one log entry, so the entry at the name's ordinal is the one
            // just sent; no screen name was set, hence "screen=null".
            assertEquals("tid=" + trackingIds[name.ordinal()] + " screen=null {t=screenview}",
                    ShadowLog.getLogsForTag("Analytics").get(name.ordinal()).msg);
        }
        // Two different names must not share one tracker object.
        assertNotSame(app.getTracker(App.TrackerName.GLOBAL_TRACKER), app.getTracker(App.TrackerName.ECOMMERCE_TRACKER));
    }
}
