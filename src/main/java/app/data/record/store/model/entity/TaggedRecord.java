/*
 * Holds a code and message plus start and end times in public fields.
 */
package app.data.record.store.model.entity;

public class TaggedRecord {
    public long startTime;
    public long endTime;

    public int code;
    public String message;

    /**
     * Sets only code and message, so startTime and endTime stay 0 until assigned.
     */
    public TaggedRecord(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
