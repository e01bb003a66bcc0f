/*
 * Runs the larger sixteen-pad drum layout the same way as the twelve-pad set. It binds sixteen pad
 * images from its own layout, loads one sample per pad into the sound pool inherited from the base
 * activity, and plays a sample for each touch point the multitouch view reports. Pads are tested
 * in ascending order, and the first one whose hit rectangle holds the point, shifted by the margin
 * offset, wins, so one point never triggers two samples. A point outside every pad is ignored.
 */
package com.belberia.drumset;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import com.belberia.drumset.listeners.MultiPointListener;
import com.belberia.drumset.utils.Utils;
import com.belberia.drumset.view.MultitouchView;

public class BigConcertActivity extends BaseMusicPlayerActivity {
    private MultitouchView mMultitouchView;
    int sound1, sound2, sound3, sound4, sound5, sound6, sound7, sound8, sound9, sound10, sound11,
        sound12, sound13, sound14, sound15, sound16;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
        imageView7, imageView8, imageView9, imageView10, imageView11, imageView12, imageView13,
        imageView14, imageView15, imageView16;
       
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_concert_setup);

        // This must run after setContentView; these IDs use the two-digit drum10 to drum16 form,
        // so this layout and the twelve-pad one name their pads differently.
        this.imageView1 = this.findViewById(R.id.drum01);
        this.imageView2 = this.findViewById(R.id.drum02);
        this.imageView3 = this.findViewById(R.id.drum03);
        this.imageView4 = this.findViewById(R.id.drum04);
        this.imageView5 = this.findViewById(R.id.drum05);
        this.imageView6 = this.findViewById(R.id.drum06);
        this.imageView7 = this.findViewById(R.id.drum07);
        this.imageView8 = this.findViewById(R.id.drum08);
        this.imageView9 = this.findViewById(R.id.drum09);
        this.imageView10 = this.findViewById(R.id.drum10);
        this.imageView11 = this.findViewById(R.id.drum11);
        this.imageView12 = this.findViewById(R.id.drum12);
        this.imageView13 = this.findViewById(R.id.drum13);
        this.imageView14 = this.findViewById(R.id.drum14);
        this.imageView15 = this.findViewById(R.id.drum15);
        this.imageView16 = this.findViewById(R.id.drum16);

        // Sample IDs are valid only for this activity's pool, which is released in onDestroy;
        // priorities rise from 1 to 16 with the pad index.
        sound1 = loadSound(R.raw.big_concert_1_snare_drum, 1);
        sound2 = loadSound(R.raw.big_concert_2_step_pedal_cymbal, 2);
        sound3 = loadSound(R.raw.big_concert_3_cymbal, 3);
        sound4 = loadSound(R.raw.big_concert_4_cymbal, 4);
        sound5 = loadSound(R.raw.big_concert_5_tom_drum, 5);
        sound6 = loadSound(R.raw.big_concert_6_snare_drum, 6);
        sound7 = loadSound(R.raw.big_concert_7_tom_drum, 7);
        sound8 = loadSound(R.raw.big_concert_8_cymbals, 8);
        sound9 = loadSound(R.raw.big_concert_9_cymbals, 9);
        sound10 = loadSound(R.raw.big_concert_10_tom_drum, 10);
        // Pad 11 reuses the bass drum sample that the twelve-pad set also loads, and each activity
        // loads it into its own pool.
        sound11 = loadSound(R.raw.bassdrum9, 11);
        sound12 = loadSound(R.raw.big_concert_12_tom_drum, 12);
        sound13 = loadSound(R.raw.big_concert_13_tom_drum, 13);
        sound14 = loadSound(R.raw.big_concert_14_cymbal, 14);
        sound15 = loadSound(R.raw.big_concert_15_cymbal, 15);
        sound16 = loadSound(R.raw.big_concert_16_cymbal, 16);

        mMultitouchView = findViewById(R.id.multitouchView);
        // The callback fires once per reported point. Where pads overlap, the lower-numbered pad
        // takes the touch: a point inside both drum05 and drum06 plays sound5 only.
        mMultitouchView.setPointListner(new MultiPointListener() {
            @Override
            public void onMultiPointChanged(PointF point) {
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
                } else if (isPointInsideView(point, imageView8)) {
                    playSound(sound8);
                } else if (isPointInsideView(point, imageView9)) {
                    playSound(sound9);
                } else if (isPointInsideView(point, imageView10)) {
                    playSound(sound10);
                } else if (isPointInsideView(point, imageView11)) {
                    playSound(sound11);
                } else if (isPointInsideView(point, imageView12)) {
                    playSound(sound12);
                } else if (isPointInsideView(point, imageView13)) {
                    playSound(sound13);
                } else if (isPointInsideView(point, imageView14)) {
                    playSound(sound14);
                } else if (isPointInsideView(point, imageView15)) {
                    playSound(sound15);
                } else if (isPointInsideView(point, imageView16)) {
                    playSound(sound16);
                }
            }
        });
        // Passes the same screen label string as the twelve-pad set.
        Utils.sentScreenView(this,"Home Screen");
    }
}
