// Stand-in for the Samsung SDK's common interface, which can't be had here.
package com.samsung.android.sdk;

import android.content.Context;

public interface SsdkInterface {
    void initialize(Context context) throws SsdkUnsupportedException;

    int getVersionCode();

    String getVersionName();

    boolean isFeatureEnabled(int flag);
}
