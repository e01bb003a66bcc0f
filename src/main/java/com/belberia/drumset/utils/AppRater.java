/*
 * Decides when to show an app-rating prompt and records the user's answer in a private
 * SharedPreferences file. Two keys are shared by all methods: the time of the last postponement
 * and a flag that turns prompts off for good. A caller checks shouldDisplayRateDialog and then
 * calls showRateDialog. "Later" stores the current time, the rate option opens the store page and
 * turns prompts off, and the decline option also turns them off. Each preference access catches
 * any exception and prints it, then returns false or does nothing.
 */
package com.belberia.drumset.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import java.util.Calendar;

public class AppRater {

    private final static String APP_RATING_PREFERENCE = "com.belberia.drumset.app_rating";
    private final static String LAST_DATE_RATING_PREFERENCE = "com.belberia.date_rating";
    private final static String NOT_ASSESS_RATING_PREFERENCE = "com.belberia.not_asses";
    private final static String MARKET_SHARE_FORMAT = "market://details?id=%s";
    /**
     * Added to the stored postponement time through Calendar.DAY_OF_MONTH, so the prompt comes
     * back one calendar day later.
     */
    private final static int DAYS_UNTIL_RATE_PROMPT = 1;

    /**
     * Check whether dialog to encourage rating app should be shown.
     *
     * @param context - context of the caller
     * @return true if dialog should be shown, false otherwise
     */
    public static boolean shouldDisplayRateDialog(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences(APP_RATING_PREFERENCE, Context.MODE_PRIVATE);
            long lastDateRating = appPreferences.getLong(LAST_DATE_RATING_PREFERENCE, 0);
            boolean notAssess = appPreferences.getBoolean(NOT_ASSESS_RATING_PREFERENCE, false);
            if (!notAssess) {
                // A stored time of 0 is the default for a missing key, so a user who never
                // postponed sees the prompt on the first check.
                if (lastDateRating == 0) {
                    return true;
                } else {
                    Calendar currDate = Calendar.getInstance();
                    Calendar date = Calendar.getInstance();
                    date.setTimeInMillis(lastDateRating);
                    // Example: postponed at 10:00 on the 31st, the prompt is due again from 10:00
                    // on the 1st of the next month, since add carries the overflow into the month.
                    date.add(Calendar.DAY_OF_MONTH, DAYS_UNTIL_RATE_PROMPT);
                    return currDate.after(date) || currDate.equals(date);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when prompts are turned off, and after any exception.
        return false;
    }

    public static void postponeRating(Context context) {
        try  {
            SharedPreferences appPreferences = context.getSharedPreferences(APP_RATING_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editPreferences = appPreferences.edit();
            editPreferences.putLong(LAST_DATE_RATING_PREFERENCE, System.currentTimeMillis());
            editPreferences.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only while no postponement time is stored; disableRating writes just the flag, so this
     * can stay true after the user declines. It also returns false when reading fails.
     */
    public static boolean isNeverInitialized(Context context) {
        try {
            SharedPreferences appPreferences = context.getSharedPreferences(APP_RATING_PREFERENCE, Context.MODE_PRIVATE);
            long lastRateDate = appPreferences.getLong(LAST_DATE_RATING_PREFERENCE, 0);
            return lastRateDate ==0;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Disable app rating prompts.
     *
     * @param context - context of the caller
     */
    public static void disableRating(Context context) {
        try  {
            SharedPreferences appPreferences = context.getSharedPreferences(APP_RATING_PREFERENCE, Context.MODE_PRIVATE);
            SharedPreferences.Editor editPreferences = appPreferences.edit();
            editPreferences.putBoolean(NOT_ASSESS_RATING_PREFERENCE, true);
            editPreferences.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public static void showRateDialog(final Context mContext, String title, String text,
                                      String optionYes, String optionLater, String optionNo) {
        boolean swapButton = false;
        // On API 15 and below the rate option goes on the positive button and decline on the
        // negative one; newer versions use the reverse placement.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            swapButton = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(text);
        // Copied into a final local because the anonymous listeners below can only capture final
        // locals.
        final boolean swapped = swapButton;
        builder.setPositiveButton(swapButton? optionYes: optionNo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int id) {
                di.dismiss();
                doRatingAction(mContext, swapped, true);
            }
        });
        builder.setNeutralButton(optionLater, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int id) {
                di.dismiss();
                postponeRating(mContext);
            }
        });
        builder.setNegativeButton(swapButton? optionNo: optionYes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface di, int id) {
                di.dismiss();
                doRatingAction(mContext, swapped, false);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private static void doRatingAction(Context mContext, boolean swapped, boolean ratingButton) {
        // Rates only for the button that carries optionYes: the positive button when swapped, the
        // negative one otherwise. The other button turns prompts off.
        if (swapped && ratingButton || !swapped && !ratingButton) {
            startRatingIntent(mContext);
        } else {
            disableRating(mContext);
        }
    }

    /**
     * Opens the market URI for this app's own package name. Prompts are turned off only if
     * startActivity returns normally; if no app handles the URI, the exception is caught and
     * prompts stay on.
     */
    public static void startRatingIntent(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(MARKET_SHARE_FORMAT, context.getPackageName()))));
            disableRating(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
