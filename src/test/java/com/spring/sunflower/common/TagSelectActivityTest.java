/*
 * Tests TagSelectActivity, the label step opened with gender_type "2". It loads labels from the
 * server's visualizeLabel dictionary, shows four of them with the first one preselected, and keeps
 * at most two selected. Next registers the choice and then asks for location permission before
 * moving on. `open` waits for either labels or an error toast, so the failure test can use it as
 * well. `tap` clicks an adapter item view directly.
 */
package com.spring.sunflower.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.lsns.lian.R;
import com.spring.sunflower.bean.LabelBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import app.data.local.prefs.SpApi;
import support.StandInTest;

public class TagSelectActivityTest extends StandInTest {

    private TagSelectActivity open() {
        Intent intent = new Intent().putExtra("gender_type", "2");
        TagSelectActivity activity = Robolectric.buildActivity(TagSelectActivity.class, intent).setup().get();
        // Waiting on either condition lets a failed load end the wait with its toast instead of
        // blocking.
        await(() -> activity.labelAdapter.getCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    private static void tap(TagSelectActivity activity, int position) {
        // A null convertView makes the adapter build a fresh item view bound to that position;
        // clicking it runs the item's own click handling.
        activity.labelAdapter.getView(position, null, activity.tagGrid).performClick();
    }

    @Test
    public void fourRandomLabelsWithTheFirstChecked() {
        TagSelectActivity activity = open();
        assertEquals(4, activity.labelAdapter.getCount());
        assertTrue(activity.labelAdapter.dataList.get(0).isChecked());
        // The selection starts with exactly the preselected first label.
        assertEquals(Arrays.asList(activity.labelAdapter.dataList.get(0)), activity.selectedLabels);
    }

    @Test
    public void atMostTwoStaySelectedAndAThirdDropsTheOldest() {
        TagSelectActivity activity = open();
        java.util.List<LabelBean.DatasBean> shown = activity.labelAdapter.dataList;
        // Trace: start [0]; tapping 1 gives [0,1]; tapping 2 exceeds two, so the oldest is dropped
        // to give [1,2] and 0 is unchecked; tapping 2 again leaves [1,2] unchanged.
        tap(activity, 1);
        assertEquals(Arrays.asList(shown.get(0), shown.get(1)), activity.selectedLabels);
        tap(activity, 2);
        assertEquals(Arrays.asList(shown.get(1), shown.get(2)), activity.selectedLabels);
        assertFalse(shown.get(0).isChecked());
        tap(activity, 2);
        assertEquals(Arrays.asList(shown.get(1), shown.get(2)), activity.selectedLabels);
    }

    @Test
    public void aLabelLoadFailureShowsItsMessage() {
        // Without the dictionary the load fails, and the toast shows the server's error message.
        server.dicts.remove("visualizeLabel");
        open();
        assertEquals("没有此类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextRegistersThenAsksForLocationThenGoesOnToLocating() {
        Map<String, Object> member = server.register("13800138000");
        SpApi.getInstance().putString("TOKEN", (String) member.get("token"));
        // Both nicknames are stored; with gender "2" the member is registered with sex "2" and the
        // second nickname.
        SpApi.getInstance().putString("REGISTER_NICKNAME", "阿明");
        SpApi.getInstance().putString("REGISTER_NICKNAME_FEMALE", "小美");
        TagSelectActivity activity = open();
        String firstId = activity.selectedLabels.get(0).getId();
        activity.findViewById(R.id.tvNextStep).performClick();
        // The confirm view appears once registration succeeds and the location prompt is shown.
        await(() -> activity.findViewById(R.id.tvConfirm) != null);
        assertEquals("2", member.get("sex"));
        assertEquals("小美", member.get("nickname"));
        assertEquals(firstId, member.get("visualizeLabel"));

        activity.findViewById(R.id.tvConfirm).performClick();
        // Robolectric does not answer permission requests, so the result is delivered by hand with
        // the requested code; even a denial moves on to LocationActivity and finishes.
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(code, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(LocationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
