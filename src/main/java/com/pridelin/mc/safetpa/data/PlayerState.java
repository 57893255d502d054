/*
 * Pairs a player UUID with an epoch-millisecond deadline; isProtected is true only while the
 * current clock reads earlier than that deadline.
 */
package com.pridelin.mc.safetpa.data;

import java.util.UUID;

public class PlayerState {
    private UUID uuid;
    private long protectUntil;

    public PlayerState(UUID uuid, long protectUntil) {
        this.uuid = uuid;
        this.protectUntil = protectUntil;
    }
    public boolean isProtected() {
        return System.currentTimeMillis() < protectUntil;
    }
}
