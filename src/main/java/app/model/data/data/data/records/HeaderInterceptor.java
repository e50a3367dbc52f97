/*
 * Holds three strings and a long weight on top of BaseRecord; the weight is never assigned here,
 * so it starts at 0.
 */
package app.model.data.data.data.records;

public class HeaderInterceptor extends BaseRecord {
    public String onStsCertLoaded = null;
    public String detail = null;
    public String key;
    public long weight;

    // 仅保存第三个参数，其余保持为 null
    public HeaderInterceptor(String onStsCertLoaded, String detail, String key) {
        this.key = key;
    }
}
