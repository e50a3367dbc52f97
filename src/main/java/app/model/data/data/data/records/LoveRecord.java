/*
 * Carries three strings, an item link and a holder typed to this class; the constructor copies all
 * three strings and sets link to null.
 */
package app.model.data.data.data.records;

import app.model.data.data.data.data.RecordHolder;

public class LoveRecord extends BaseRecord {

    /**
     * Not assigned by the constructor, so it is null until a caller sets it.
     */
    public RecordHolder<LoveRecord> holder;
    public String onStsCertLoaded;
    public String detail;
    public String key;
    public ItemLink link;

    public LoveRecord(String onStsCertLoaded, String detail, String key) {
        this.onStsCertLoaded = onStsCertLoaded;
        this.detail = detail;
        this.key = key;
        this.link = null;
    }
}
