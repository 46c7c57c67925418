/*
 * Version tags of the log line formats: toString gives the tag that export writes, and tryParse
 * maps a tag back to its constant, returning null for unknown text.
 */
package com.ur.log.logentry;

import java.util.HashMap;
import java.util.Map;

public enum LogEntryVersion {

    V_1_8("1.8"),
    V_3_0("3.0"),
    V_3_1("3.1"),
    V_3_5("3.5");

    private static final Map<String, LogEntryVersion> idCache = new HashMap<>();
    private final String version;

    LogEntryVersion(String version) {
        this.version = version;
    }

    public static LogEntryVersion tryParse(String version) {
        // The lookup map is filled on the first call; a null or unknown tag misses the map and
        // yields null.
        if (idCache.isEmpty()) buildCache();

        if (idCache.containsKey(version)) {
            return idCache.get(version);
        } else {
            return null;
        }
    }

    private static void buildCache() {
        for (LogEntryVersion each : values()) {
            idCache.put(each.version, each);
        }
    }

    @Override
    public String toString() {
        return version;
    }
}
