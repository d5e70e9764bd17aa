/*
 * Tracks the eat animation each player has running on the server, keyed by player UUID in a static
 * map with at most one entry per player. begin records the session, hand, a copy of the stack and
 * the controller id. matches and matchesHeldStack compare that record with what the player holds
 * now. The clear methods drop entries.
 */
package io.github.norlerex.immersiveeating.neoforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public final class ServerAnimationManager {
    private static final Map<UUID, AnimationState> ACTIVE_ANIMATIONS = new HashMap<>();

    private ServerAnimationManager() {
    }

    public static AnimationState get(ServerPlayer player) {
        return player == null ? null : ACTIVE_ANIMATIONS.get(player.getUUID());
    }

    public static boolean begin(ServerPlayer player, UUID sessionId, InteractionHand hand, ItemStack stack, long controllerId) {
        // Rejects missing arguments, an empty stack, and a controller id equal to Long.MAX_VALUE.
        if (player == null || sessionId == null || stack == null || stack.isEmpty() || controllerId == Long.MAX_VALUE) return false;
        // An existing entry is kept and false returned, so a new session needs a clear first.
        if (ACTIVE_ANIMATIONS.containsKey(player.getUUID())) return false;
        // The stack is copied so later changes to the player's stack cannot alter the snapshot
        // used for comparison.
        ACTIVE_ANIMATIONS.put(player.getUUID(), new AnimationState(sessionId, hand, stack.copy(), controllerId));
        return true;
    }

    public static boolean matches(ServerPlayer player, UUID sessionId, InteractionHand hand) {
        AnimationState state = get(player);
        return state != null
                && state.sessionId().equals(sessionId)
                && state.hand() == hand
                && matchesHeldStack(player);
    }

    public static boolean matchesHeldStack(ServerPlayer player) {
        AnimationState state = get(player);
        if (state == null) return false;
        ItemStack heldStack = player.getItemInHand(state.hand());
        ItemStack expectedStack = state.stack();
        // Besides item and components, the count must be equal, so 16 recorded against 15 held
        // fails.
        return !heldStack.isEmpty()
                && ItemStack.isSameItemSameComponents(heldStack, expectedStack)
                && heldStack.getCount() == expectedStack.getCount();
    }

    public static void clear(ServerPlayer player) {
        if (player != null) {
            ACTIVE_ANIMATIONS.remove(player.getUUID());
        }
    }

    public static void clear(UUID uuid) {
        if (uuid != null) {
            ACTIVE_ANIMATIONS.remove(uuid);
        }
    }

    public static void clearAll() {
        ACTIVE_ANIMATIONS.clear();
    }

    public record AnimationState(UUID sessionId, InteractionHand hand, ItemStack stack, long controllerId) {
    }
}
