/*
 * Bundles an item link, two string maps, three strings and a list of TaggedRecord on top of
 * BaseRecord, and nests a Section.Item type that carries an int order.
 */
package app.model.data.data.data.records;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.data.record.store.model.entity.TaggedRecord;

public class PreviewClickListener  extends BaseRecord {

    /**
     * The link and both maps are never assigned in this class, so they stay null until a caller
     * sets them.
     */
    public ItemLink link;
    public Map<String, String> properties;
    public Map<String, String> extras;

    public String onStsCertLoaded = null;
    public String detail = null;
    public String key;
    /**
     * Starts as an empty list, but the constructor overwrites it with the caller's reference,
     * which may be null.
     */
    public List<TaggedRecord> taggedRecords = new ArrayList<>();

    // 仅保存第三个参数和列表，其余保持为 null
    public PreviewClickListener(String onStsCertLoaded, String detail, String key, List<TaggedRecord> taggedRecords) {
        this.key = key;
        this.taggedRecords = taggedRecords;
    }

    /**
     * A section of items, which the comparators order by their order.
     */
    public static class Section {
        public static class Item {
            /**
             * Starts at 0 for a new Item until a caller assigns it.
             */
            public int order;
        }
    }
}
