/*
 * Builds maps from alternating key and value arguments.
 */
package com.toolkit.util.collection;

import java.util.HashMap;

public class MapUtil {

    /**
     * A map of alternating keys and values.
     */
    public static HashMap hashMapOf(Object... keyValues) {
        HashMap<Object, Object> map = new HashMap<>();
        // The loop stops before a key with no value, so ("a", "1", "b") gives {a=1}. When a key
        // repeats, the later value wins.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
