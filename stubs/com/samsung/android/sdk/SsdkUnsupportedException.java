// Stand-in for the Samsung SDK's exception for an unsupported device, which can't be had here.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {

    public SsdkUnsupportedException(String message, int type) {
        super(message);
    }
}
