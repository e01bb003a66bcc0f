/*
 * Drives each kit's multitouch view with synthetic touch events and checks which sample the sound
 * pool played. Each pad's centre is worked out from window positions and a finger is put down
 * there. The shadow pool names the nth loaded sample "#n" and must report that sample alone.
 * Played marks are cleared after every check, so each touch is judged on its own. After the single
 * touches come a two-finger case and a touch near the corner that must play nothing.
 */
package com.belberia.drumset;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/** A finger going down at the centre of each pad plays the sample that the kit maps to it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSampleSoundPool.class)
public class KitPadsTest {

    @Test
    public void classicPadsPlayTheirSamples() {
        // Pads are listed in the order the kit loads its samples, so the first id maps to "#1".
        assertPadsPlay(BasicSetActivity.class,
                new int[] {R.id.drum01, R.id.drum02, R.id.drum03, R.id.drum04, R.id.drum05, R.id.drum06,
                        R.id.drum07, R.id.drum08, R.id.drum09, R.id.drum010, R.id.drum011, R.id.drum012});
    }

    @Test
    public void doubleBassPadsPlayTheirSamples() {
        // This kit starts at drum02, so its twelve pads map drum02 to "#1" and drum013 to "#12".
        assertPadsPlay(DoubleBassActivity.class,
                new int[] {R.id.drum02, R.id.drum03, R.id.drum04, R.id.drum05, R.id.drum06, R.id.drum07,
                        R.id.drum08, R.id.drum09, R.id.drum010, R.id.drum011, R.id.drum012, R.id.drum013});
    }

    @Test
    public void bigConcertPadsPlayTheirSamples() {
        // Sixteen pads here, using the ids without the leading zero.
        assertPadsPlay(BigConcertActivity.class,
                new int[] {R.id.drum01, R.id.drum02, R.id.drum03, R.id.drum04, R.id.drum05, R.id.drum06,
                        R.id.drum07, R.id.drum08, R.id.drum09, R.id.drum10, R.id.drum11, R.id.drum12,
                        R.id.drum13, R.id.drum14, R.id.drum15, R.id.drum16});
    }

    @Test
    public void electricPadsPlayTheirSamples() {
        // Eleven pads, from drum02 to drum012.
        assertPadsPlay(ElectricActivity.class,
                new int[] {R.id.drum02, R.id.drum03, R.id.drum04, R.id.drum05, R.id.drum06, R.id.drum07,
                        R.id.drum08, R.id.drum09, R.id.drum010, R.id.drum011, R.id.drum012});
    }

    /** pads[i] must play the (i + 1)th sample that the kit loads, and no other. */
    private static void assertPadsPlay(Class<? extends BaseMusicPlayerActivity> kit, int[] pads) {
        // visible() attaches the window, so the views are laid out and have the sizes and window
        // positions that centre reads.
        BaseMusicPlayerActivity activity = Robolectric.buildActivity(kit).setup().visible().get();
        View touchView = activity.findViewById(R.id.multitouchView);
        // Shadow.extract reaches the ShadowSampleSoundPool installed by the Config annotation,
        // which records the paths played.
        ShadowSampleSoundPool pool = Shadow.extract(activity.soundPool);
        float[][] centres = new float[pads.length][];
        for (int i = 0; i < pads.length; i++) {
            centres[i] = centre(activity.findViewById(pads[i]), touchView);
            // Each pad is touched on its own; assertPlayed then requires sample i + 1 alone and
            // clears the record.
            touchView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centres[i]));
            assertPlayed(pool, pads.length, i + 1);
        }
        // Two fingers at once: while the first stays down, the second plays its own pad.
        touchView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, centres[0]));
        assertPlayed(pool, pads.length, 1);
        // The pointer index goes into the action's upper bits. ACTION_POINTER_DOWN is 5 and the
        // shift is 8, so the action is 5 | 256 = 261. That tells the view the second pointer, at
        // the last pad, just went down while the first stays on pad one.
        touchView.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, centres[0], centres[pads.length - 1]));
        // Only the last sample may sound; replaying the first pad for the held finger would fail
        // the check.
        assertPlayed(pool, pads.length, pads.length);

        // A spot two pixels in from the bottom-right corner of the touch view is expected to lie
        // on no pad, so sample 0 means nothing may play.
        touchView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN,
                new float[] {touchView.getWidth() - 2, touchView.getHeight() - 2}));
        assertPlayed(pool, pads.length, 0);
    }

    /**
     * Sample numbers run from 1 to loads, and passing 0 demands that none was played. Clearing
     * afterwards keeps one check's plays out of the next.
     */
    private static void assertPlayed(ShadowSampleSoundPool pool, int loads, int sample) {
        for (int n = 1; n <= loads; n++) {
            assertEquals("sample " + n, n == sample, pool.wasPathPlayed("#" + n));
        }
        pool.clearPlayed();
    }

    private static float[] centre(View pad, View touchView) {
        int[] padAt = new int[2];
        int[] touchAt = new int[2];
        pad.getLocationInWindow(padAt);
        touchView.getLocationInWindow(touchAt);
        // The pad's window position minus the touch view's gives the pad's place inside the view,
        // and half its size is added. For example, a 200x200 pad at (300, 500) in a view at (0,
        // 100) yields (400, 500).
        return new float[] {padAt[0] - touchAt[0] + pad.getWidth() / 2f, padAt[1] - touchAt[1] + pad.getHeight() / 2f};
    }

    private static MotionEvent touch(int action, float[]... points) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the argument order: 0 for the first point and 1 for the second.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        // Down and event times are 0, meta and button states are 0, precision is 1 on both axes,
        // and device, edge flags, source and flags are 0. Only the action, pointer count and
        // coordinates vary.
        return MotionEvent.obtain(0, 0, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
