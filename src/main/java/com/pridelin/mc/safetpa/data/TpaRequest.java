/*
 * Records one teleport request: the asking player, the asked player, a location captured when it
 * was made, and its creation time, which TpaManager compares against an expiry window.
 */
package com.pridelin.mc.safetpa.data;

import java.util.UUID;

import org.bukkit.Location;

public class TpaRequest {
    private UUID requester;
    private UUID target;
    private Location savedTargetLocation;
    private long createdAt;

    public TpaRequest(UUID requester, UUID target, Location targetLocation) {
        this.requester = requester;
        this.target = target;
        this.savedTargetLocation = targetLocation;
        // The request's age counts from construction, not from when it is stored.
        this.createdAt = System.currentTimeMillis();
    }

    public UUID getRequester() { return requester; }
    public UUID getTarget() { return target; }
    public Location getSavedTargetLocation() { return savedTargetLocation; }
    public long getCreatedAt() { return createdAt; }
}
