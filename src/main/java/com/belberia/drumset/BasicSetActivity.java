/*
 * Turns a twelve-pad drum layout into an instrument. It binds twelve pad images, loads one sample
 * per pad into the sound pool inherited from the base activity, and plays the matching sample
 * whenever the full-screen multitouch view reports a touch point. Each reported point is tested
 * against the pads in a fixed order, and only the first pad that contains it sounds, so a point on
 * overlapping pads plays a single sample. The pool, and its release in onDestroy, come from the
 * base activity.
 */
package com.belberia.drumset;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import com.belberia.drumset.listeners.MultiPointListener;
import com.belberia.drumset.utils.Utils;
import com.belberia.drumset.view.MultitouchView;

public class BasicSetActivity extends BaseMusicPlayerActivity {
    private MultitouchView mMultitouchView;
    int sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11,
        sound12;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
        imageView7, imageView8, imageView9, imageView10, imageView11, imageView12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic_setup);

        // These lookups must follow setContentView, because only then does the window hold the
        // pads; the last three IDs use the drum010 to drum012 spelling.
        this.imageView1 = this.findViewById(R.id.drum01);
        this.imageView2 = this.findViewById(R.id.drum02);
        this.imageView3 = this.findViewById(R.id.drum03);
        this.imageView4 = this.findViewById(R.id.drum04);
        this.imageView5 = this.findViewById(R.id.drum05);
        this.imageView6 = this.findViewById(R.id.drum06);
        this.imageView7 = this.findViewById(R.id.drum07);
        this.imageView8 = this.findViewById(R.id.drum08);
        this.imageView9 = this.findViewById(R.id.drum09);
        this.imageView10 = this.findViewById(R.id.drum010);
        this.imageView11 = this.findViewById(R.id.drum011);
        this.imageView12 = this.findViewById(R.id.drum012);

        // Each load returns a pool ID at once while the sample decodes in the background, so a
        // touch in the first moments may play nothing; the second argument is the load priority,
        // set here to the pad index.
        sound1 = loadSound(R.raw.basicdrum1n2, 1);
        sound2 = loadSound(R.raw.cymbal3, 2);
        sound3 = loadSound(R.raw.cymbal4, 3);
        sound4 = loadSound(R.raw.snaredrum5, 4);
        sound5 = loadSound(R.raw.tomdrum6, 5);
        sound6 = loadSound(R.raw.cymbal7, 6);
        sound7 = loadSound(R.raw.cymbal8, 7);
        sound8 = loadSound(R.raw.bassdrum9, 8);
        sound9 = loadSound(R.raw.tomdrum11, 9);
        sound10 = loadSound(R.raw.tomdrum10, 10);
        sound11 = loadSound(R.raw.cymbal14, 11);
        sound12 = loadSound(R.raw.cymbal13, 12);

        mMultitouchView = findViewById(R.id.multitouchView);
        mMultitouchView.setPointListner(new MultiPointListener() {
            @Override
            public void onMultiPointChanged(PointF point) {

                // Pads are checked in order 1 to 7, then 9 before 8, then 10 to 12. A point that
                // lies inside both drum09 and drum08, after the margin offset is subtracted, plays
                // only sound9.
                if (isPointInsideView(point, imageView1)) {
                    playSound(sound1);
                } else if (isPointInsideView(point, imageView2)) {
                    playSound(sound2);
                } else if (isPointInsideView(point, imageView3)) {
                    playSound(sound3);
                } else if (isPointInsideView(point, imageView4)) {
                    playSound(sound4);
                } else if (isPointInsideView(point, imageView5)) {
                    playSound(sound5);
                } else if (isPointInsideView(point, imageView6)) {
                    playSound(sound6);
                } else if (isPointInsideView(point, imageView7)) {
                    playSound(sound7);
                } else if (isPointInsideView(point, imageView9)) {
                    playSound(sound9);
                } else if (isPointInsideView(point, imageView8)) {
                    playSound(sound8);
                } else if (isPointInsideView(point, imageView10)) {
                    playSound(sound10);
                } else if (isPointInsideView(point, imageView11)) {
                    playSound(sound11);
                } else if (isPointInsideView(point, imageView12)) {
                    playSound(sound12);
                }
            }
        });

        Utils.sentScreenView(this,"Home Screen");
    }

}
