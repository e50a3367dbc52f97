/*
 * A mutable box with one public field of type T, null until it is set.
 */
package app.model.data.data.data.data;

/**
 * Holds one record.
 */
public class RecordHolder<T> {
    public T record;
}
