/*
 * Extends BaseRecord with an empty body, so it inherits everything it has.
 */
package app.model.data.data.data.records;

public class BasicRecord extends BaseRecord {
}
