/*
 * Callback that MultitouchView invokes with the position of each newly pressed pointer.
 */
package com.belberia.drumset.listeners;

import android.graphics.PointF;

public interface MultiPointListener {
    public void onMultiPointChanged(PointF point);
}
