package com.belberia.drumset;

import android.content.res.AssetFileDescriptor;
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

import java.io.IOException;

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

        // hit rectangle of the view in its parent's coordinates
        Rect hitRect = new Rect();
        v.getHitRect(hitRect);

        // if rectangle contains the touch point x and y
        if (hitRect.contains((int) x, (int) y)) {
            return true;
        }

        return false;
    }

    /**
     * Loads a raw sample into the pool and closes the descriptor opened for it, which the pool
     * duplicates.
     */
    protected int loadSound(int rawId, int priority) {
        AssetFileDescriptor afd = getResources().openRawResourceFd(rawId);
        int sound = soundPool.load(afd, priority);
        try {
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sound;
    }

    protected void playSound(int sound) {
        try {
            // Full volume on both channels: the music stream's level already scales the pool.
            soundPool.play(sound, 1.0f, 1.0f, 1 /* priority */, 0, 1.0f);

            Log.i("msg", "play sound " + sound);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
