/*
 * Click handler bound to one fixed page index. Each click switches the fragment's view pager to
 * that index, so every tab or button needs its own instance.
 */
package app.ui.page.pager;

import android.view.View;

public final class PagerClickListener implements View.OnClickListener {
    public final CacheControl fragment;
    public final int position;

    public PagerClickListener(CacheControl fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPager.setCurrentItem(position);
    }
}
