/*
 * Declares an entry subtype that adds no fields or methods to BaseEntry.
 */
package app.model.data.data.data.records;

public class BasicEntry extends BaseEntry {
}
