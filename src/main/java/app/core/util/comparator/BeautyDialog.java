/*
 * Orders records by weight with heavier ones first, and breaks ties by the natural ordering of
 * their keys.
 */
package app.core.util.comparator;

import java.util.Comparator;

import app.model.data.data.data.records.HeaderInterceptor;

/**
 * Sorts by descending weight, then by ascending key.
 */
public final class BeautyDialog implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        HeaderInterceptor first = (HeaderInterceptor) o1;
        HeaderInterceptor second = (HeaderInterceptor) o2;
        long difference = first.weight - second.weight;
        if (difference == 0) {
            return first.key.compareTo(second.key);
        }
        // Example: weights 5 and 3 give a difference of 2, so -1 puts the heavier record first.
        return difference > 0 ? -1 : 1;
    }
}
