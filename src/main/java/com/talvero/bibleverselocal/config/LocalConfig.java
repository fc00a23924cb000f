package com.talvero.bibleverselocal.config;

import java.util.HashMap;
import java.util.Map;

/** Preferences by profile: "default", a server or a world. */
public final class LocalConfig {
    private static final long HOUR_MS = 3_600_000L;

    public Map<String, Preferences> profiles = new HashMap<>();

    /** A new profile takes the defaults' choices, not their delivery time. */
    public Preferences profile(String key) {
        Preferences preferences = profiles.get(key);
        if (preferences == null) {
            preferences = new Preferences();
            if (!key.equals("default")) {
                preferences.enabled = profile("default").enabled;
                preferences.frequency = profile("default").frequency;
            }
            profiles.put(key, preferences);
        }
        return preferences;
    }

    public static final class Preferences {
        public boolean enabled = true;
        public String frequency = "12h";
        public long lastReceivedEpochMs;

        public long cooldownMs() {
            // Null and unknown frequencies count as 12 hours, as displayFrequency shows them.
            return switch (frequency == null ? "12h" : frequency) {
                case "every_login" -> 0L;
                case "6h" -> 6 * HOUR_MS;
                case "24h" -> 24 * HOUR_MS;
                case "weekly" -> 7 * 24 * HOUR_MS;
                default -> 12 * HOUR_MS;
            };
        }
    }
}
