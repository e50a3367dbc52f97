/*
 * Checks on every scroll callback. askedAt holds the item count at the last request and starts at
 * -1, so the first end-of-list scroll always fires.
 */
package app.toggle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Asks for the next page once the last item shows, once for each length of the list. */
public abstract class PageScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int askedAt = -1;

    public PageScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int position);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int count = layoutManager.getItemCount();
        int last = layoutManager.findLastVisibleItemPosition();
        // E.g. 20 items with position 19 visible: askedAt becomes 20 and onLoadMore(19) runs; it
        // fires again only after the count changes.
        if (dy > 0 && count > 0 && last == count - 1 && askedAt != count) {
            askedAt = count;
            onLoadMore(last);
        }
    }
}
