/*
 * Checks that MainActivity, once Robolectric has fully set it up, puts LivelyFragment in its
 * flContainer slot, which the list tests depend on.
 */
package com.spring.sunflower;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.lively.fragment.LivelyFragment;
import support.StandInTest;

public class MainActivityTest extends StandInTest {
    @Test
    public void theHomeHostsTheRecommendationList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.lsns.lian.R.id.flContainer) instanceof LivelyFragment);
    }
}
