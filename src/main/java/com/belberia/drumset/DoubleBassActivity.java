/*
 * Turns touches on the double-bass drum kit screen into sounds. onCreate binds twelve drum images
 * and loads twelve clips through the inherited loadSound. It then registers a listener on the
 * MultitouchView. Each point that view reports is tested against the drum images in a fixed order,
 * and the clip of the first match is played. The clip ids are kept in fields because the listener
 * runs after onCreate and reads them there.
 */
package com.belberia.drumset;

import android.graphics.PointF;
import android.os.Bundle;
import android.widget.ImageView;

import com.belberia.drumset.listeners.MultiPointListener;
import com.belberia.drumset.utils.Utils;
import com.belberia.drumset.view.MultitouchView;

public class DoubleBassActivity extends BaseMusicPlayerActivity {

	private MultitouchView mMultitouchView;
	private ImageView imageView2;
	private ImageView imageView3;
	private ImageView imageView4;
	private ImageView imageView5;
	private ImageView imageView6;
	private ImageView imageView7;
	private ImageView imageView8;
	private ImageView imageView9;
	private ImageView imageView11;
	private ImageView imageView12;
	private ImageView imageView13;
	private ImageView imageView10;
	/**
	 * Sound ids returned by loadSound; soundN belongs to drum image imageView(N+1), so sound1
	 * pairs with imageView2 and sound12 with imageView13.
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
	int sound12;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_double_bass);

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
		imageView13 = findViewById(R.id.drum013);

		// The second argument runs 1 to 12 in step with the field number. Both sound3 and sound7
		// load the same bassdrum9 resource, so imageView4 and imageView8 play the same clip.
		sound1 = loadSound(R.raw.double_bas_1_2_step_pedal_cymbal, 1);
		sound2 = loadSound(R.raw.double_bas_3_cymbal, 2);
		sound3 = loadSound(R.raw.bassdrum9, 3);
		sound4 = loadSound(R.raw.double_bas_5_tom_drum, 4);
		sound5 = loadSound(R.raw.double_bas_6_snare_drum, 5);
		sound6 = loadSound(R.raw.double_bas_7_tom_drum, 6);
		sound7 = loadSound(R.raw.bassdrum9, 7);
		sound8 = loadSound(R.raw.double_bas_9_tom_drum, 8);
		sound9 = loadSound(R.raw.double_bas_10_cymbal, 9);
		sound10 = loadSound(R.raw.double_bas_11_cymbal, 10);
		sound11 = loadSound(R.raw.double_bas_12_cymbal, 11);
		sound12 = loadSound(R.raw.double_bas_13_cymbal, 12);

		mMultitouchView = findViewById(R.id.multitouchView);
		// The listener is registered only after every view and sound field is assigned, because
		// its callback reads those fields.
		mMultitouchView.setPointListner(new MultiPointListener() {

			@Override
			public void onMultiPointChanged(PointF point) {
				// In this else-if chain a point plays at most one clip, and where drum images
				// overlap the earlier test wins. For example, a point inside both imageView3 and
				// imageView2 plays only sound2. Reordering the branches changes which drum sounds
				// in an overlap, and a point outside every image plays nothing.
				if (isPointInsideView(point, imageView3)) {
					playSound(sound2);
				} else if (isPointInsideView(point, imageView2)) {
					playSound(sound1);
				} else if (isPointInsideView(point, imageView5)) {
					playSound(sound4);
				} else if (isPointInsideView(point, imageView7)) {
					playSound(sound6);
				} else if (isPointInsideView(point, imageView6)) {
					playSound(sound5);
				} else if (isPointInsideView(point, imageView4)) {
					playSound(sound3);
				} else if (isPointInsideView(point, imageView9)) {
					playSound(sound8);
				} else if (isPointInsideView(point, imageView11)) {
					playSound(sound10);
				} else if (isPointInsideView(point, imageView13)) {
					playSound(sound12);
				} else if (isPointInsideView(point, imageView12)) {
					playSound(sound11);
				} else if (isPointInsideView(point, imageView8)) {
					playSound(sound7);
				} else if (isPointInsideView(point, imageView10)) {
					playSound(sound9);
				}
			}
		});
		// Reports a screen view through Utils under the label "Home Screen", the same label
		// ElectricActivity sends.
		Utils.sentScreenView(this, "Home Screen");

	}

}
