package com.talvero.bibleverselocal.core;

/** Decides whether a login verse is due. */
public final class DeliveryPolicy {
    public static boolean shouldDeliver(boolean enabled, boolean suppressed, long lastReceivedEpochMs,
            long nowEpochMs, long cooldownMs) {
        return enabled && !suppressed && nowEpochMs - lastReceivedEpochMs >= cooldownMs;
    }
}
