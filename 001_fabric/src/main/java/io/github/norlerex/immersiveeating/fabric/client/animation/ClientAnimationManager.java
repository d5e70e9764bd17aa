/*
 * Keeps, per player UUID, a stable animation controller id and the current eat session id in one
 * static map. beginSession swaps in a fresh random session id. clearSession drops only the session
 * and keeps the controller id, and clearAll empties the map. ClientSoundHandler and AnimationUtils
 * compare session ids from here to tell the current session from stale ones.
 */
package io.github.norlerex.immersiveeating.fabric.client.animation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_746;

public final class ClientAnimationManager {
    private static final Map<UUID, AnimationState> PLAYER_ANIMATIONS = new HashMap<>();

    public static long getOrCreateControllerId(class_746 player) {
        if (player == null) {
            // Long.MAX_VALUE also serves as the "no id" value in Empty.animatableIdFor.
            return Long.MAX_VALUE;
        }
        return PLAYER_ANIMATIONS.computeIfAbsent(player.method_5667(), id -> new AnimationState(controllerIdFor(id), null)).controllerId();
    }

    public static UUID beginSession(class_746 player) {
        UUID playerId = player.method_5667();
        AnimationState state = PLAYER_ANIMATIONS.computeIfAbsent(playerId, id -> new AnimationState(controllerIdFor(id), null));
        UUID sessionId = UUID.randomUUID();
        // Records are immutable, so the entry is replaced to set the new session while keeping the
        // controller id.
        PLAYER_ANIMATIONS.put(playerId, new AnimationState(state.controllerId(), sessionId));
        return sessionId;
    }

    public static UUID getSessionId(class_746 player) {
        if (player == null) {
            return null;
        }
        AnimationState state = PLAYER_ANIMATIONS.get(player.method_5667());
        return state == null ? null : state.sessionId();
    }

    public static void clearSession(class_746 player) {
        if (player == null) {
            return;
        }
        AnimationState state = PLAYER_ANIMATIONS.get(player.method_5667());
        if (state != null) {
            PLAYER_ANIMATIONS.put(player.method_5667(), new AnimationState(state.controllerId(), null));
        }
    }

    public static void clearAll() {
        PLAYER_ANIMATIONS.clear();
    }

    private static long controllerIdFor(UUID playerId) {
        // Mixes both UUID halves, clears the sign bit so the id is non-negative, and maps 0 to 1,
        // so every result lies in 1..Long.MAX_VALUE.
        long id = playerId.getMostSignificantBits() ^ Long.rotateLeft(playerId.getLeastSignificantBits(), 1);
        id &= Long.MAX_VALUE;
        return id == 0L ? 1L : id;
    }

    private record AnimationState(long controllerId, UUID sessionId) {
    }
}
