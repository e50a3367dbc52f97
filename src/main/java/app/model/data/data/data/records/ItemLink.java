/*
 * An empty subtype of this package's BaseEntry that adds no fields or methods.
 */
package app.model.data.data.data.records;

public class ItemLink extends BaseEntry {
}
