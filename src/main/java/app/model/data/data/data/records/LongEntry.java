/*
 * Extends BaseEntry with one public long value, which is 0 until assigned.
 */
package app.model.data.data.data.records;

public class LongEntry extends BaseEntry {
    public long value;
}
