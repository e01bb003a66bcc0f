/*
 * Starts the app the way its launcher would, through Launch.startLauncherActivity. It checks that
 * the launcher activity is MainActivity under the App application and that the four kit tiles are
 * shown with their names. With no config server started, the featured image must be GONE.
 */
package com.belberia.drumset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheFourKitsAndHidesTheFeaturedImage() throws Exception {
        Activity activity = Launch.startLauncherActivity();
        assertTrue(activity instanceof MainActivity);
        assertTrue(activity.getApplication() instanceof App);
        int[] tiles = {R.id.layout_classic, R.id.layout_double_bass, R.id.layout_big_concert, R.id.layout_electric};
        String[] names = {"Classic", "Double Bass", "Big Concert", "Electric"};
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = activity.findViewById(tiles[i]);
            // isShown also requires every ancestor to be visible, not just the tile itself.
            assertTrue(tile.isShown());
            assertEquals(names[i], tile.getText().toString());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.featuredImg).getVisibility());
    }
}
