/*
 * Extends BaseRecord without adding fields, so only its class tells instances apart.
 */
package app.model.data.data.data.records;

public class MarkerRecord extends BaseRecord {
}
