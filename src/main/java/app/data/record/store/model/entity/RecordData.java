/*
 * Holds a long start time, an int code and a message in public fields.
 */
package app.data.record.store.model.entity;

public class RecordData {
    public long startTime;

    public int code;
    public String message;
}
