/*
 * Turns touches on the electronic drum kit screen into sounds. onCreate binds eleven drum images,
 * loads eleven clips with the inherited loadSound, then registers a listener on the
 * MultitouchView. For every reported point, the listener tests the drum images in a fixed order
 * and plays the clip of the first image that contains the point. The clip ids live in fields so
 * the later callback can read them.
 */
package com.belberia.drumset;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import com.belberia.drumset.listeners.MultiPointListener;
import com.belberia.drumset.utils.Utils;
import com.belberia.drumset.view.MultitouchView;

public class ElectricActivity extends BaseMusicPlayerActivity {

	private MultitouchView mMultitouchView;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	private ImageView imageView6;
	private ImageView imageView7;
	private ImageView imageView8;
	private ImageView imageView9;
	private ImageView imageView12;
	private ImageView imageView10;
	private ImageView imageView11;
	/**
	 * Sound ids from loadSound; soundN is played for imageView(N+1), so sound1 goes with
	 * imageView2 and sound11 with imageView12.
	 */
	int sound1;
	int sound2;
	int sound3;
	int sound4;
	int sound5;
	int sound6;
	int sound7;
	int sound8;
	int sound9;
	int sound10;
	int sound11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronic_setup);

		imageView2 = findViewById(R.id.drum02);
		imageView3 = findViewById(R.id.drum03);
		imageView4 = findViewById(R.id.drum04);
		imageView5 = findViewById(R.id.drum05);
		imageView6 = findViewById(R.id.drum06);
		imageView7 = findViewById(R.id.drum07);
		imageView8 = findViewById(R.id.drum08);
		imageView9 = findViewById(R.id.drum09);
		imageView10 = findViewById(R.id.drum010);
		imageView11 = findViewById(R.id.drum011);
		imageView12 = findViewById(R.id.drum012);

		// The second argument counts 1 to 11 alongside the field number. Each clip here comes from
		// its own resource.
		sound1 = loadSound(R.raw.electric_1_2_cymbal, 1);
		sound2 = loadSound(R.raw.electric_3_cymbal, 2);
		sound3 = loadSound(R.raw.electric_4_tom, 3);
		sound4 = loadSound(R.raw.electric_5_tom, 4);
		sound5 = loadSound(R.raw.electric_6_cymbal, 5);
		sound6 = loadSound(R.raw.electric_7_tom, 6);
		sound7 = loadSound(R.raw.electric_bass, 7);
		sound8 = loadSound(R.raw.electric_9_tom, 8);
		sound9 = loadSound(R.raw.electric_10_tom, 9);
		sound10 = loadSound(R.raw.electric_11_cymbal, 10);
		sound11 = loadSound(R.raw.electric_12_cymbal, 11);

		mMultitouchView = findViewById(R.id.multitouchView);
		mMultitouchView.setPointListner(new MultiPointListener() {

			@Override
			public void onMultiPointChanged(PointF point) {
				// The chain is first match wins, and it follows numeric order except that
				// imageView6 is tested before imageView5. Where those two overlap, sound5 plays
				// rather than sound4. A point inside no image plays nothing.
				if (isPointInsideView(point, imageView2)) {
					playSound(sound1);
				} else if (isPointInsideView(point, imageView3)) {
					playSound(sound2);
				} else if (isPointInsideView(point, imageView4)) {
					playSound(sound3);
				} else if (isPointInsideView(point, imageView6)) {
					playSound(sound5);
				} else if (isPointInsideView(point, imageView5)) {
					playSound(sound4);
				} else if (isPointInsideView(point, imageView7)) {
					playSound(sound6);
				} else if (isPointInsideView(point, imageView8)) {
					playSound(sound7);
				} else if (isPointInsideView(point, imageView9)) {
					playSound(sound8);
				} else if (isPointInsideView(point, imageView10)) {
					playSound(sound9);
				} else if (isPointInsideView(point, imageView11)) {
					playSound(sound10);
				} else if (isPointInsideView(point, imageView12)) {
					playSound(sound11);
				}
			}
		});
		// Sends the same "Home Screen" screen-view label that DoubleBassActivity uses.
		Utils.sentScreenView(this, "Home Screen");

	}

}
