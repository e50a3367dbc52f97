package app.offline.loader;

import java.util.LinkedHashMap;

import app.sdk.location.LocationRecord;

public class OfflineLocRecord extends RecordStore.store {
    /**
     * recordStore must be non-null, since it is the enclosing instance for the inner superclass
     * constructor.
     */
    public OfflineLocRecord(RecordStore recordStore, String name, Long time, LocationRecord first, LocationRecord second, LocationRecord third, String text, LinkedHashMap map) {
        // Inner-class constructor of the enclosing store; the last argument is always null here
        recordStore.super(name, time, first, second, third, text, map, null);
    }
}
