/*
 * Declares an empty subtype of BaseEntry that adds no fields or methods.
 */
package app.data.record.store.model.entity;

public class RecordAlias extends BaseEntry {
}
