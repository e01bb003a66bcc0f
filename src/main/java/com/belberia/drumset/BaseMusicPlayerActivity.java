package com.belberia.drumset;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.belberia.drumset.utils.Utils;

/**
 * Shared base for the drum screens, providing one sound pool and touch hit-testing.
 */
public class BaseMusicPlayerActivity extends AppCompatActivity {

    /**
     * At most 10 samples play at once, and each activity instance owns its own pool.
     */
    final SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.hideStatusBar(this);
    }

    @Override
    public void onDestroy() {
        // Frees the loaded samples; the pool cannot play after this.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Shifts the point by margin_offset on both axes, then tests it against the hit rectangle in
     * the parent's coordinates.
     */
    protected boolean isPointInsideView(PointF ev, View v) {
        float x = ev.x - getResources().getDimension(R.dimen.margin_offset);
        float y = ev.y - getResources().getDimension(R.dimen.margin_offset);
        int[] location = new int[2];
        v.getLocationInWindow(location);
        // get x coordinate of view
        int vx = location[0];

        // get y coordinate of view
        int vy = location[1];

        // hit rectangle of the view in its parent's coordinates
        Rect abc = new Rect();
        v.getHitRect(abc);

        // if rectangle contains the touch point x and y
        if (abc.contains((int) x, (int) y)) {
            return true;
        }

        return false;
    }

    protected void playSound(int sound) {
        try {
            AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales by the music stream level, so a level of 6 out of 15 plays at 0.4 on both
            // channels.
            float volume = actualVolume / maxVolume;
            soundPool.play(sound, volume, volume, 1 /* priority */, 0, 1.0f);

            Log.i("msg", "play sound " + sound);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
