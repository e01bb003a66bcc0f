/*
 * Checks Sif.initialize against a provider package registered in the test's package manager. With
 * the provider at version 2 and the permission granted, it broadcasts a usage record to the
 * provider and then throws, because the vendor is not supported. A null context, a missing
 * permission or a version 1 provider each stop it before any broadcast. A device whose brand is
 * set as below but has no library gets its own message.
 */
package com.samsung.android.sdk.imagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.samsung.android.sdk.SsdkUnsupportedException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SifTest {
    private static final String PROVIDER = "com.samsung.android.providers.context";
    private static final String PERMISSION = PROVIDER + ".permission.WRITE_USE_APP_FEATURE_SURVEY";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Sif sif = new Sif();

    @Test
    public void initializeSendsTheUsageBroadcastThenRefusesThisVendor() {
        // Version 2 leads to the broadcast; the test further down shows version 1 does not.
        installProvider(2);
        shadowOf(app).grantPermissions(PERMISSION);
        SsdkUnsupportedException e = assertThrows(SsdkUnsupportedException.class, () -> sif.initialize(app));
        assertEquals("Vendor is not supported", e.getMessage());

        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(PROVIDER + ".log.action.USE_APP_FEATURE_SURVEY", broadcast.getAction());
        assertEquals(PROVIDER, broadcast.getPackage());
        ContentValues data = broadcast.getParcelableExtra("data");
        assertEquals("com.samsung.android.sdk.imagefilter", data.getAsString("app_id"));
        // The feature value is this app's package name followed by "#1".
        assertEquals(app.getPackageName() + "#1", data.getAsString("feature"));
    }

    @Test
    public void initializeNeedsAContextAndThePermission() {
        // Null is refused before any provider is even installed.
        assertThrows(IllegalArgumentException.class, () -> sif.initialize(null));
        installProvider(2);
        SecurityException e = assertThrows(SecurityException.class, () -> sif.initialize(app));
        // The message names the missing permission.
        assertTrue(e.getMessage().contains(PERMISSION));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void noBroadcastWithoutANewerProvider() {
        // No permission is granted here, yet the result is the unsupported exception rather than
        // SecurityException.
        installProvider(1);
        assertThrows(SsdkUnsupportedException.class, () -> sif.initialize(app));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void aSamsungDeviceWithoutTheLibraryIsUnsupported() {
        // With this brand the failure becomes "Library is not installed" instead of the vendor
        // refusal.
        ShadowBuild.setBrand("samsung");
        SsdkUnsupportedException e = assertThrows(SsdkUnsupportedException.class, () -> sif.initialize(app));
        assertEquals("Library is not installed", e.getMessage());
    }

    private void installProvider(int versionCode) {
        PackageInfo provider = new PackageInfo();
        provider.packageName = PROVIDER;
        provider.versionCode = versionCode;
        // The package manager's shadow registers the package, so lookups of PROVIDER find this
        // version code.
        shadowOf(app.getPackageManager()).installPackage(provider);
    }
}
