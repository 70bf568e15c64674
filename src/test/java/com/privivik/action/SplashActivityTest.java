/*
 * Runs SplashActivity under each faked external storage state. When storage is mounted it must ask
 * for permissions and react to the answer, when removed it must show a dialog, and when read-only
 * it must do nothing. start builds the screen and moves the clock on in two steps around the
 * delayed check. answer replies to the pending request the way the system would.
 */
package com.privivik.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest
{
    SplashActivity start(String storageState)
    {
        ShadowEnvironment.setExternalStorageState(storageState);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing may be requested by 1900 ms, and the next 100 ms reach the delayed step, so in
        // the mounted case the request appears between 1900 and 2000 ms after setup.
        App.idle(1900);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        App.idle(100);
        return splash;
    }

    void answer(SplashActivity splash, int result)
    {
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(3, request.requestedPermissions.length);
        int[] results = new int[3];
        java.util.Arrays.fill(results, result);
        // Granting also in the application shadow keeps later permission checks in line with the
        // reported results.
        if (result == PackageManager.PERMISSION_GRANTED)
        {
            shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The reply goes straight to the activity's handler with the request's own code and
        // permissions.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    @Test
    public void permissionsGrantedAtTheRequestOpenMain()
    {
        SplashActivity splash = start(Environment.MEDIA_MOUNTED);
        answer(splash, PackageManager.PERMISSION_GRANTED);
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheDeniedMessage()
    {
        SplashActivity splash = start(Environment.MEDIA_MOUNTED);
        answer(splash, PackageManager.PERMISSION_DENIED);
        assertEquals("If you reject permission,you can not use this service", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void removedStorageShowsTheDialogWhoseButtonFinishes()
    {
        SplashActivity splash = start(Environment.MEDIA_REMOVED);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void readOnlyStorageLeavesTheSplash()
    {
        SplashActivity splash = start(Environment.MEDIA_MOUNTED_READ_ONLY);
        // Read-only storage takes no branch: no dialog, no request and no next screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertFalse(splash.isFinishing());
    }
}
