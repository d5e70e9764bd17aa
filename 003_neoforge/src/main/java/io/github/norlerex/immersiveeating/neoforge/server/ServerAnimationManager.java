/*
 * Tracks at most one active eating animation per player in a static map keyed by player UUID.
 * begin validates its arguments and stores the owner, session, hand, a copy of the stack and its
 * GeoItem id. matchesSession and matchesHeldStack compare later requests and the currently held
 * item against that record. The clear methods and clearAll remove entries, and begin only succeeds
 * again after an entry is cleared.
 */
package io.github.norlerex.immersiveeating.neoforge.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;

public final class ServerAnimationManager {
    private static final Map<UUID, AnimationState> ACTIVE_ANIMATIONS = new HashMap<>();

    private ServerAnimationManager() {
    }

    public static AnimationState get(ServerPlayer player) {
        return player == null ? null : ACTIVE_ANIMATIONS.get(player.getUUID());
    }

    /**
     * Returns false and changes nothing if any argument is null, the stack is empty, controllerId
     * is Long.MAX_VALUE, the stack's GeoItem id differs from controllerId, or the player already
     * has an entry.
     */
    public static boolean begin(ServerPlayer player, UUID sessionId, InteractionHand hand, ItemStack stack, long controllerId) {
        if (player == null || sessionId == null || hand == null || stack == null || stack.isEmpty() || controllerId == Long.MAX_VALUE) {
            return false;
        }
        if (GeoItem.getId(stack) != controllerId) {
            return false;
        }

        if (ACTIVE_ANIMATIONS.containsKey(player.getUUID())) {
            return false;
        }

        // The stack is copied so later changes to the live stack, such as its count dropping, do
        // not alter the snapshot used by matchesHeldStack.
        ACTIVE_ANIMATIONS.put(player.getUUID(), new AnimationState(player.getUUID(), sessionId, hand, stack.copy(), controllerId));
        return true;
    }

    /**
     * True only when owner, session and hand all match. A null sessionId gives false because
     * equals is called on the stored id.
     */
    public static boolean matchesSession(ServerPlayer player, UUID sessionId, InteractionHand hand) {
        AnimationState state = get(player);
        return player != null
                && state != null
                && state.ownerId().equals(player.getUUID())
                && state.sessionId().equals(sessionId)
                && state.hand() == hand;
    }

    /**
     * Requires a non-empty stack in the recorded hand with the same item and components, the exact
     * recorded count, and the same GeoItem id. For example, a stack recorded at 5 that drops to 4
     * fails the count check.
     */
    public static boolean matchesHeldStack(ServerPlayer player) {
        AnimationState state = get(player);
        if (state == null) {
            return false;
        }
        if (!state.ownerId().equals(player.getUUID())) {
            return false;
        }

        ItemStack heldStack = player.getItemInHand(state.hand());
        ItemStack expectedStack = state.stack();
        return !heldStack.isEmpty()
                && ItemStack.isSameItemSameComponents(heldStack, expectedStack)
                && heldStack.getCount() == expectedStack.getCount()
                && GeoItem.getId(heldStack) == state.controllerId();
    }

    public static void clear(ServerPlayer player) {
        if (player != null) {
            ACTIVE_ANIMATIONS.remove(player.getUUID());
        }
    }

    public static void clear(UUID playerUuid) {
        if (playerUuid != null) {
            ACTIVE_ANIMATIONS.remove(playerUuid);
        }
    }

    public static void clearAll() {
        ACTIVE_ANIMATIONS.clear();
    }

    public record AnimationState(UUID ownerId, UUID sessionId, InteractionHand hand, ItemStack stack, long controllerId) {
    }
}
