/*
 * Checks AppRater's rating prompt rules through the shared preference file it uses. The prompt is
 * due only once a full day has passed since the stored postpone date, and disabling keeps it off.
 * Each dialog button leaves its own state. Tests move the date directly with postponedAgo instead
 * of waiting.
 */
package com.belberia.drumset.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * JUnit creates a new instance for every test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SharedPreferences preferences = activity.getSharedPreferences("com.belberia.drumset.app_rating", 0);

    @Test
    public void promptReturnsOnlyOnceADayHasPassed() {
        // With no stored date the prompt is due.
        assertTrue(AppRater.shouldDisplayRateDialog(activity));
        // One minute short of a day is still too soon; exactly a day counts as passed.
        postponedAgo(DAY - 60 * 1000);
        assertFalse(AppRater.shouldDisplayRateDialog(activity));
        postponedAgo(DAY);
        assertTrue(AppRater.shouldDisplayRateDialog(activity));
    }

    @Test
    public void disabledPromptStaysOff() {
        // Neither a date thirty days old nor a later postpone brings back a disabled prompt.
        postponedAgo(30 * DAY);
        AppRater.disableRating(activity);
        assertFalse(AppRater.shouldDisplayRateDialog(activity));
        AppRater.postponeRating(activity);
        postponedAgo(30 * DAY);
        assertFalse(AppRater.shouldDisplayRateDialog(activity));
    }

    @Test
    public void eachChoiceLeavesItsState() {
        choose("Rate");
        // Intent has no value equality, so both are compared as URI strings; Rate must open the
        // store page for this package.
        assertEquals(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())).toUri(0),
                shadowOf(activity).getNextStartedActivity().toUri(0));
        assertFalse(AppRater.shouldDisplayRateDialog(activity));

        choose("Later");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Later postpones from now, so the prompt stays off until the date is moved a day back.
        assertFalse(AppRater.shouldDisplayRateDialog(activity));
        postponedAgo(DAY);
        assertTrue(AppRater.shouldDisplayRateDialog(activity));

        choose("No");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AppRater.shouldDisplayRateDialog(activity));
    }

    /** Shows the dialog with prompts enabled and a postpone date long past, then presses label. */
    private void choose(String label) {
        // Clearing first makes each choice start from enabled prompts, whatever the previous
        // choice left.
        preferences.edit().clear().commit();
        postponedAgo(30 * DAY);
        AppRater.showRateDialog(activity, "Title", "Message", "Rate", "Later", "No");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // The label is matched against the text of each of the three buttons, so only the
            // button carrying it is clicked.
            if (label.contentEquals(button.getText())) {
                button.performClick();
            }
        }
        // Idling the looper lets the click's dismissal run before the dialog is checked.
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private void postponedAgo(long millis) {
        preferences.edit().putLong("com.belberia.date_rating", System.currentTimeMillis() - millis).commit();
    }
}
