/*
 * Declares a record subtype that adds no fields or methods to BaseRecord.
 */
package app.model.data.data.data.records;

public class BareRecord extends BaseRecord {}
