/*
 * store is an inner, non-static class, so an instance can only be made through a RecordStore
 * instance, as outer.new store(...). All its fields are final and set once by the constructor
 * without checks, so any of them may be null.
 */
package app.offline.loader;

import java.util.LinkedHashMap;

import app.sdk.location.LocationRecord;

/**
 * Keeps the offline location records.
 */
public class RecordStore {

    public class store {
        public final String name;
        public final Long time;
        public final LocationRecord first;
        public final LocationRecord second;
        public final LocationRecord third;
        public final String text;
        /**
         * A raw LinkedHashMap, so key and value types are unchecked. The constructor keeps the
         * reference it is given.
         */
        public final LinkedHashMap map;
        public final Object extra;

        public store(String name, Long time, LocationRecord first, LocationRecord second,
                     LocationRecord third, String text, LinkedHashMap map, Object extra) {
            this.name = name;
            this.time = time;
            this.first = first;
            this.second = second;
            this.third = third;
            this.text = text;
            this.map = map;
            this.extra = extra;
        }
    }
}
