/*
 * Keeps at most one active animation record per player, keyed by player UUID, in a static map that
 * every method shares. begin records the session, hand and stack. matchesSession and
 * matchesHeldStack test later events against that record, and the two clear overloads and clearAll
 * remove records. Because the map is static, entries stay until one of these removes them.
 */
package io.github.norlerex.immersiveeating.fabric.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

public final class ServerAnimationManager {
    private static final Map<UUID, AnimationState> ACTIVE_ANIMATIONS = new HashMap<>(16);

    private ServerAnimationManager() {}

    @Nullable
    public static AnimationState get(class_3222 serverPlayer) {
        return serverPlayer == null ? null : ACTIVE_ANIMATIONS.get(serverPlayer.method_5667());
    }

    /**
     * Returns false and records nothing when any argument is null or the stack is empty. Otherwise
     * it overwrites any earlier state for this player, so a second begin replaces the first
     * session.
     */
    public static boolean begin(class_3222 serverPlayer, UUID sessionId, class_1268 hand, class_1799 stack) {
        if (serverPlayer == null || sessionId == null || hand == null || stack == null || stack.method_7960()) {
            return false;
        }

        ACTIVE_ANIMATIONS.put(serverPlayer.method_5667(), new AnimationState(serverPlayer.method_5667(), sessionId, hand, stack.method_7972()));
        return true;
    }

    /**
     * A null or different sessionId fails the check, and so does a different hand, since both are
     * compared against the stored values.
     */
    public static boolean matchesSession(class_3222 serverPlayer, UUID sessionId, class_1268 hand) {
        AnimationState state = get(serverPlayer);
        return serverPlayer != null
                && state != null
                && state.ownerId().equals(serverPlayer.method_5667())
                && state.sessionId().equals(sessionId)
                && state.hand() == hand;
    }

    public static boolean matchesHeldStack(class_3222 serverPlayer) {
        AnimationState state = get(serverPlayer);
        if (state == null) {
            return false;
        }

        if (!state.ownerId().equals(serverPlayer.method_5667())) {
            return false;
        }

        class_1799 heldStack = serverPlayer.method_5998(state.hand());
        class_1799 expectedStack = state.stack();
        // All three conditions must hold: the held stack is not empty, it is the same item with
        // the same components, and the counts are equal. For example, a stored stack of 5 against
        // a held stack of 4 returns false.
        return !heldStack.method_7960()
                && class_1799.method_31577(heldStack, expectedStack)
                && heldStack.method_7947() == expectedStack.method_7947();
    }

    public static void clear(@Nullable class_3222 serverPlayer) {
        if (serverPlayer != null) {
            ACTIVE_ANIMATIONS.remove(serverPlayer.method_5667());
        }
    }

    public static void clear(@Nullable UUID uuid) {
        if (uuid != null) {
            ACTIVE_ANIMATIONS.remove(uuid);
        }
    }

    public static void clearAll() {
        ACTIVE_ANIMATIONS.clear();
    }

    public record AnimationState(UUID ownerId, UUID sessionId, class_1268 hand, class_1799 stack) {}
}
