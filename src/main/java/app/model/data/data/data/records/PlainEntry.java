/*
 * Extends BaseEntry with an empty body and adds no state or behaviour.
 */
package app.model.data.data.data.records;

public class PlainEntry extends BaseEntry {

}
