package com.belberia.drumset;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.FileDescriptor;

/**
 * Robolectric answers 0 to every load of a raw sample; this gives the nth load of a pool the path
 * "#n", so that a test can tell which sample was played.
 */
@Implements(SoundPool.class)
public class ShadowSampleSoundPool extends ShadowSoundPool {
    private int loads;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
        return load("#" + ++loads, priority);
    }
}
