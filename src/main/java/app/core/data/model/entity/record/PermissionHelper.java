/*
 * Extends BaseEntry with five public String fields, each null until a caller assigns it directly.
 */
package app.core.data.model.entity.record;

public class PermissionHelper extends BaseEntry {

    public String name;

    public String title;

    public String text;

    public String content;

    public String value;
}
