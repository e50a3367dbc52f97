/*
 * Extends BaseEntry with an empty body and declares no members of its own.
 */
package app.model.data.data.data.records;

public class SimpleEntry extends BaseEntry {

}
