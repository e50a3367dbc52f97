/*
 * Implemented by whatever hosts the pager; the layout manager calls these three as pages change.
 */
package app.ui.page.listener;

/** The pages of ViewPagerLayoutManager: the first one shown, a page settled on, a page gone. */
public interface OnPageChangeListener {
    void onPlayStarted();

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
