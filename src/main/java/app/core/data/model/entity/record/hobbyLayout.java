/*
 * Extends BaseRecord with public fields filled by its only constructor; the null initializers run
 * first, then the constructor overwrites them.
 */
package app.core.data.model.entity.record;

public class hobbyLayout extends BaseRecord {
    public hobbyLayout(String recordLink, String incompleteText, LabelView labelView) {
        this.recordLink = recordLink;
        this.incompleteText = incompleteText;
        this.labelView = labelView;
    }

    public String recordLink = null;
    public String incompleteText = null;
    public  LabelView labelView =null;

    /**
     * The constructor never sets this, so it starts false.
     */
    public boolean onStsCertLoaded;
}
