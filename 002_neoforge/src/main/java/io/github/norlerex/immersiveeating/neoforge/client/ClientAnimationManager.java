/*
 * Keeps per-player animation state on the client, keyed by player UUID. Each entry holds a stable
 * controller id derived from the UUID and an optional session id. beginSession replaces the
 * session with a fresh random id, and clearSession drops it while keeping the controller id.
 * createRenderProxy stamps the controller id onto a stack so every proxy for one player carries
 * the same id.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

import io.github.norlerex.immersiveeating.neoforge.init.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.GeckoLibConstants;

public final class ClientAnimationManager {
    private static final Map<UUID, AnimationState> PLAYER_ANIMATIONS = new HashMap<>();

    private ClientAnimationManager() {

    }

    public static long getOrCreateControllerId(LocalPlayer player) {
        if (player == null) {
            // A null player gets Long.MAX_VALUE instead of a derived id.
            return Long.MAX_VALUE;
        }
        return PLAYER_ANIMATIONS.computeIfAbsent(player.getUUID(), id -> new AnimationState(controllerIdFor(id), null)).controllerId();
    }

    public static UUID beginSession(LocalPlayer player) {
        if (player == null) {
            return null;
        }
        UUID playerId = player.getUUID();
        AnimationState state = PLAYER_ANIMATIONS.computeIfAbsent(playerId, id -> new AnimationState(controllerIdFor(id), null));
        UUID sessionId = UUID.randomUUID();
        // The record is immutable, so a new state replaces the old one. Any earlier session id
        // stops matching getSessionId.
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
        if (state != null) {
            // Players with no entry are left untouched rather than given one.
            PLAYER_ANIMATIONS.put(player.getUUID(), new AnimationState(state.controllerId(), null));
        }
    }

    public static void clearAll() {
        PLAYER_ANIMATIONS.clear();
    }

    public static ItemStack createRenderProxy(LocalPlayer player) {
        long controllerId = getOrCreateControllerId(player);
        ItemStack proxy = new ItemStack(ModItems.EMPTY.get());
        // The id is stored in GeckoLib's stack animatable-id component.
        proxy.set(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), controllerId);
        return proxy;
    }

    private static long controllerIdFor(UUID playerId) {
        // For example, most-significant bits 2 and least-significant bits 1 give 2 XOR 2 = 0,
        // which the last line turns into 1. Masking the sign bit keeps every id positive.
        long id = playerId.getMostSignificantBits() ^ Long.rotateLeft(playerId.getLeastSignificantBits(), 1);
        id &= Long.MAX_VALUE;
        return id == 0L ? 1L : id;
    }

    private record AnimationState(long controllerId, UUID sessionId) {
    }
}
