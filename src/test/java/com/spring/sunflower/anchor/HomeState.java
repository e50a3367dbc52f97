/*
 * Reads and changes the sets stored inside a server member map, such as favorites and blacklist. A
 * concurrent set is created under a key the first time that key is used, so follow and later
 * checks share the same set.
 */
package com.spring.sunflower.anchor;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The stand-in server's per-member sets, as HomeEndpoints keeps them. */
final class HomeState {
    @SuppressWarnings("unchecked")
    static Set<String> set(Map<String, Object> member, String key) {
        return (Set<String>) member.computeIfAbsent(key, k -> ConcurrentHashMap.newKeySet());
    }

    static void follow(Map<String, Object> member, String id) {
        set(member, "favorites").add(id);
    }
}
