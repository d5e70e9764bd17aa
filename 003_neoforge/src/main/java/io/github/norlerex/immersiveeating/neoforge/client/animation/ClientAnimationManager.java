/*
 * Keeps per-player animation state keyed by UUID: a stable controller id derived from the UUID,
 * and the current session id. beginSession starts a new random session, clearSession drops the
 * session but keeps the controller id, and clearAll removes every entry. Each change replaces the
 * player's immutable record in a static map.
 */
package io.github.norlerex.immersiveeating.neoforge.client.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;

public final class ClientAnimationManager {

    private static final Map<UUID, AnimationState> PLAYER_ANIMATIONS = new HashMap<>();

    private ClientAnimationManager() {
    }

    public static long getOrCreateControllerId(LocalPlayer player) {
        if (player == null) {
            // Long.MAX_VALUE is returned for a null player; controllerIdFor never returns that
            // value for a UUID whose bits are not all ones.
            return Long.MAX_VALUE;
        }
        return PLAYER_ANIMATIONS.computeIfAbsent(player.getUUID(), id -> new AnimationState(controllerIdFor(id), null)).controllerId();
    }

    public static UUID beginSession(LocalPlayer player) {
        // The player must be non-null, because unlike the other methods there is no guard here.
        UUID playerId = player.getUUID();
        AnimationState state = PLAYER_ANIMATIONS.computeIfAbsent(playerId, id -> new AnimationState(controllerIdFor(id), null));
        // A fresh random id on every call, so a packet tagged with an earlier session no longer
        // matches.
        UUID sessionId = UUID.randomUUID();
        PLAYER_ANIMATIONS.put(playerId, new AnimationState(state.controllerId(), sessionId));
        return sessionId;
    }

    public static UUID getSessionId(LocalPlayer player) {
        if (player == null) {
            return null;
        }
        AnimationState state = PLAYER_ANIMATIONS.get(player.getUUID());
        return state == null ? null : state.sessionId();
    }

    public static void clearSession(LocalPlayer player) {
        if (player == null) {
            return;
        }
        AnimationState state = PLAYER_ANIMATIONS.get(player.getUUID());
        // Only existing entries are updated, so clearing a player with no state creates nothing.
        if (state != null) {
            PLAYER_ANIMATIONS.put(player.getUUID(), new AnimationState(state.controllerId(), null));
        }
    }

    public static void clearAll() {
        PLAYER_ANIMATIONS.clear();
    }

    private static long controllerIdFor(UUID playerId) {
        // XORs the high bits with the low bits rotated left by one, then masks off the sign bit so
        // the id is never negative. For example, high bits 2 and low bits 1 give 2 XOR 2, which is
        // 0, and that is mapped to 1 so the id is never zero.
        long id = playerId.getMostSignificantBits() ^ Long.rotateLeft(playerId.getLeastSignificantBits(), 1);
        id &= Long.MAX_VALUE;
        return id == 0L ? 1L : id;
    }

    private record AnimationState(long controllerId, UUID sessionId) {
    }
}
