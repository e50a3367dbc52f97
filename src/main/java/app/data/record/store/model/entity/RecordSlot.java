/*
 * Declares an empty subtype of BaseRecord that adds no fields or methods.
 */
package app.data.record.store.model.entity;

public class RecordSlot extends BaseRecord {
}
