/*
 * Extends BaseEntry with one public mutable text field, which stays null until a caller assigns
 * it.
 */
package app.core.data.model.entity.record;

public class LoveNote extends BaseEntry {
    public String text;
}
