/*
 * Checks BeautyPreviewActivity with and without camera permission. With permission, setup binds
 * the preview view to trtcCloud, shows the beauty panel at the filter index from the stored
 * BEAUTY_CONFIG, and a pause then resume releases the cloud and reads the stored config again.
 * Without permission, an explainer dialog comes before the permission request, and a denial shows
 * a toast and finishes.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.local.prefs.SpApi;
import core.ui.base.config.BeautySettings;
import support.StandInTest;

public class BeautyPreviewActivityTest extends StandInTest {

    @Test
    public void previewsWithThePanelOnTheCachedFilter() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<BeautyPreviewActivity> controller = Robolectric.buildActivity(BeautyPreviewActivity.class).setup();
        BeautyPreviewActivity activity = controller.get();
        assertSame(activity.previewView, activity.trtcCloud.localPreviewView);
        assertTrue(activity.beautyDialog.isShowing());
        assertEquals(1, activity.beautyDialog.getFilterIndex());
        // The config stored in preferences and BeautySettings.lastConfig must be the same string.
        String stored = SpApi.getInstance().getString("BEAUTY_CONFIG", "");
        assertTrue(stored.contains("滤镜"));
        assertEquals(stored, BeautySettings.lastConfig);

        // Rewrites the stored JSON's filter index from 1 to 3. The replacement needs the exact
        // spacing; if it does not match, the string is unchanged and the index check after resume
        // fails.
        SpApi.getInstance().putString("BEAUTY_CONFIG", stored.replace("\"currentSelectFilterIndex\": 1", "\"currentSelectFilterIndex\": 3"));
        controller.pause();
        // Pausing drops trtcCloud, and resuming reads the edited config, giving index 3.
        assertNull(activity.trtcCloud);
        controller.resume();
        assertEquals(3, activity.beautyDialog.getFilterIndex());
        activity.beautyDialog.dismiss();
        // Tapping the preview reopens the panel after it has been dismissed.
        activity.previewView.performClick();
        assertTrue(activity.beautyDialog.isShowing());
    }

    @Test
    public void withoutTheCameraTheExplainerThenTheRequestAndARefusalCloses() {
        BeautyPreviewActivity activity = Robolectric.buildActivity(BeautyPreviewActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The denial is fed back with the same request code the activity used, so the activity
        // handles it as its own result.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法美颜预览", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(activity.trtcCloud);
    }
}
