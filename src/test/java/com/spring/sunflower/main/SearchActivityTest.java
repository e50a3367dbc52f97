/*
 * Builds the search activity under the plain Robolectric runner, with no test server and no
 * sign-in, and checks that it creates a `SearchPresenter`.
 */
package com.spring.sunflower.main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.common.search.presenter.SearchPresenter;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Test
    public void opensWithItsLayoutAndPresenter() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(a.presenter instanceof SearchPresenter);
    }
}
