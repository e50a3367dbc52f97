/*
 * Checks that choosing the female option moves on to the tag selection screen. The choice travels
 * as gender_type "2", and the gender screen finishes itself.
 */
package com.spring.sunflower.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lsns.lian.R;
import com.spring.sunflower.common.TagSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import support.StandInTest;

public class GenderSelectActivityTest extends StandInTest {

    @Test
    public void pickingAGenderGoesOnToTheLabelsWithIt() {
        // No sign-in is set up here; the tap only starts an activity and needs no server answer.
        GenderSelectActivity activity = Robolectric.buildActivity(GenderSelectActivity.class).setup().get();
        activity.findViewById(R.id.tvFemale).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("gender_type"));
        assertTrue(activity.isFinishing());
    }
}
