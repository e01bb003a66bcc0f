package com.samsung.android.sdk.imagefilter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.samsung.android.sdk.SsdkInterface;
import com.samsung.android.sdk.SsdkUnsupportedException;

import java.io.File;

public class Sif implements SsdkInterface {
    private static final String SIMAGE_FILTER_NATIVE_PACKAGE_NAME = "com.samsung.android.sdk.imagefilter";
    private static final String VERSION = "1.0.1";
    private static final int VERSION_LEVEL = 1;

    /**
     * Rejects a null context, sends the usage broadcast, then loads the native library only when
     * brand or manufacturer matches the vendor name case-insensitively; otherwise, or when the
     * library can't be loaded, throws SsdkUnsupportedException.
     */
    public void initialize(Context context) throws SsdkUnsupportedException {
        if (context == null) {
            throw new IllegalArgumentException("context is invalid.");
        }
        try {
            insertLog(context);
        } catch (SecurityException e) {
            // Replaces the bare SecurityException from insertLog with one naming the required
            // permission.
            throw new SecurityException("com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY permission is required.");
        }
        String vendor = Build.BRAND;
        String manufacture = Build.MANUFACTURER;
        if (vendor == null || manufacture == null) {
            throw new SsdkUnsupportedException("Vendor is not supported", 0);
        } else if (vendor.compareToIgnoreCase("Samsung") == 0 || manufacture.compareToIgnoreCase("Samsung") == 0) {
            if (!loadLibrary(context, "ImageFilterLibs")) {
                throw new SsdkUnsupportedException("Library is not installed", 2);
            }
        } else {
            throw new SsdkUnsupportedException("Vendor is not supported", 0);
        }
    }

    boolean loadLibrary(Context context, String libName) {
        // Tries the copy under the library package's data directory first, when that package is
        // part of the system, then falls back to the system library search path.
        File file = new File("/data/data/" + SIMAGE_FILTER_NATIVE_PACKAGE_NAME + "/lib/lib" + libName + ".so");
        if (file.exists() && isSystemPackage(context)) {
            try {
                System.load(file.toString());
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    System.loadLibrary(libName);
                } catch (Throwable e2) {
                    return false;
                }
            }
        } else {
            try {
                System.loadLibrary(libName);
                return true;
            } catch (Throwable e3) {
                return false;
            }
        }
        return true;
    }

    private boolean isSystemPackage(Context context) {
        try {
            // A package of the system image, or an update signed as it, can't be taken over by
            // another app under the same name.
            return (context.getPackageManager().getApplicationInfo(SIMAGE_FILTER_NATIVE_PACKAGE_NAME, 0).flags
                    & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void insertLog(Context context) {
        int versionCode = -1;
        try {
            // versionCode stays -1 when the provider package is absent, which skips the broadcast.
            versionCode = context.getPackageManager().getPackageInfo("com.samsung.android.providers.context", PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("SM_SDK", "Could not find ContextProvider");
        }
        Log.d("SM_SDK", "versionCode: " + versionCode);
        if (versionCode > 1) {
            if (context.checkCallingOrSelfPermission("com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY") != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException();
            }
            ContentValues values = new ContentValues();
            String packageName = getClass().getPackage().getName();
            // Host package, "#" and this class's version code, for example "com.example.app#1".
            String feature = context.getPackageName() + "#" + getVersionCode();
            values.put("app_id", packageName);
            values.put("feature", feature);
            Intent intent = new Intent();
            intent.setAction("com.samsung.android.providers.context.log.action.USE_APP_FEATURE_SURVEY");
            intent.putExtra("data", values);
            // Restricting the intent to the provider package keeps the broadcast from reaching
            // other receivers.
            intent.setPackage("com.samsung.android.providers.context");
            context.sendBroadcast(intent);
            return;
        }
        Log.d("SM_SDK", "Add com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY permission");
    }

    public int getVersionCode() {
        return VERSION_LEVEL;
    }

    public String getVersionName() {
        return VERSION;
    }

    public boolean isFeatureEnabled(int flag) {
        return true;
    }
}
