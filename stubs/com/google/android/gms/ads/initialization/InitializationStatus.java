// Stand-in for the Google Mobile Ads initialisation status, which can't be had here.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
