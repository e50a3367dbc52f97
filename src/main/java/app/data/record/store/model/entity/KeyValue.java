/*
 * Carries a message and a start time, both strings, set together by the constructor.
 */
package app.data.record.store.model.entity;

public class KeyValue extends BaseRecord {
    public String message;
    public String startTime;
    public KeyValue(String message, String startTime) {
        this.message = message;
        this.startTime = startTime;
    }
}
