/*
 * Orders section items by their order values, smallest first, by subtracting one item's order from
 * the other's.
 */
package app.core.util.comparator;

import java.util.Comparator;

import app.model.data.data.data.records.PreviewClickListener;

/**
 * Sorts the items of a section by ascending order.
 */
public class PermissionHelper implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        PreviewClickListener.Section.Item first = (PreviewClickListener.Section.Item) o1;
        PreviewClickListener.Section.Item second = (PreviewClickListener.Section.Item) o2;
        // Example: orders 2 and 7 give -5, which places the first item before the second.
        return first.order - second.order;
    }

    public PermissionHelper(PreviewClickListener.Section section) {}
}
