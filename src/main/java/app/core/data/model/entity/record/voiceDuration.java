/*
 * Empty subclass of BaseRecord that adds no fields or methods.
 */
package app.core.data.model.entity.record;

public class voiceDuration extends BaseRecord {
}
