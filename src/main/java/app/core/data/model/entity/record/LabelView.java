/*
 * Empty subclass of BaseEntry that adds no fields or methods.
 */
package app.core.data.model.entity.record;

public class LabelView extends BaseEntry {
}
