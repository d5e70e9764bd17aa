/*
 * Carries an animation-session handshake between client and server: register() declares four
 * client-to-server payloads and two server-to-client ones, then installs receivers that each defer
 * their work to the server thread. Every handler checks its request against the session held in
 * ServerAnimationManager. beginAnimation opens a session and replies with a status packet,
 * stopAnimation and finishUse close it, and customUsing calls method_7910 on a fresh stack tied to
 * the open session. CUSTOM_USED is state shared across calls, recording per owner the last session
 * that already had a custom use.
 */
package io.github.norlerex.immersiveeating.fabric.network;

import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.init.ModItems;
import io.github.norlerex.immersiveeating.fabric.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.AnimationStatusPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.StopAnimationPacket;
import io.github.norlerex.immersiveeating.fabric.network.packet.StopSoundPacket;
import io.github.norlerex.immersiveeating.fabric.server.ServerAnimationManager;
import io.github.norlerex.immersiveeating.fabric.unique.UniqueItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public final class Network {
    /**
     * Maps an owner id to the last session id granted a custom use; put returns the previous
     * value, so a repeated request within the same session compares equal and is refused.
     */
    private static final Map<UUID, UUID> CUSTOM_USED = new HashMap<>();
    /**
     * Makes register() idempotent: a second call returns before any payload type or receiver is
     * registered again.
     */
    private static boolean registered;

    public static void register() {
        if (registered) {
            return;
        }
        registered = true;

        // Codecs are registered before the receivers below, which use the same TYPE values.
        PayloadTypeRegistry.playC2S().register(AnimationPacket.TYPE, AnimationPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(FinishUsePacket.TYPE, FinishUsePacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(CustomUsingPacket.TYPE, CustomUsingPacket.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(StopAnimationPacket.TYPE, StopAnimationPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(AnimationStatusPacket.TYPE, AnimationStatusPacket.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(StopSoundPacket.TYPE, StopSoundPacket.STREAM_CODEC);

        // Receivers run off the server thread, so each one hands its work to
        // context.server().execute before touching player or inventory state.
        ServerPlayNetworking.registerGlobalReceiver(AnimationPacket.TYPE, (packet, context) ->
                context.server().execute(() -> beginAnimation(context.player(), packet.sessionId())));

        ServerPlayNetworking.registerGlobalReceiver(FinishUsePacket.TYPE, (packet, context) ->
                context.server().execute(() -> finishUse(context.player(), packet.hand(), packet.sessionId())));

        ServerPlayNetworking.registerGlobalReceiver(CustomUsingPacket.TYPE, (packet, context) ->
                context.server().execute(() -> customUsing(context.player(), packet.hand(), packet.customItem(), packet.count())));

        ServerPlayNetworking.registerGlobalReceiver(StopAnimationPacket.TYPE, (packet, context) ->
                context.server().execute(() -> stopAnimation(context.player(), packet.sessionId())));
    }

    public static void sendStopSound(class_3222 player, UUID sessionId, class_2960 soundId) {
        ServerPlayNetworking.send(player, new StopSoundPacket(sessionId, soundId));
    }

    public static void sendAnimationStatus(class_3222 player, UUID sessionId, boolean accepted) {
        ServerPlayNetworking.send(player, new AnimationStatusPacket(sessionId, accepted));
    }

    /**
     * Returns silently on null input; otherwise it always answers, sending accepted=false when the
     * stack is empty, is ModItems.EMPTY or is not in init_ItemList, so the client is never left
     * waiting.
     */
    private static void beginAnimation(class_3222 player, UUID sessionId) {
        if (sessionId == null || player == null) {
            return;
        }

        class_1799 stack = player.method_6047();
        boolean accepted = false;
        if (!stack.method_7960() && !stack.method_31574(ModItems.EMPTY) && FoodDefinitionManager.init_ItemList.contains(stack.method_7909())) {
            accepted = ServerAnimationManager.begin(player, sessionId, class_1268.field_5808, stack);
        }
        sendAnimationStatus(player, sessionId, accepted);
    }

    private static void stopAnimation(class_3222 player, UUID sessionId) {
        if (ServerAnimationManager.matchesSession(player, sessionId, class_1268.field_5808)) {
            // The sound id is read from the stored session stack before clear(), because clear()
            // drops the state that get() returns.
            sendStopSound(player, sessionId, ServerAnimationManager.get(player).stack().method_7909().method_21830().method_14833());
            ServerAnimationManager.clear(player);
        }
    }

    /**
     * Both checks must pass: the session must match this hand and the held stack must still match
     * the session's stack.
     */
    private static void finishUse(class_3222 player, class_1268 hand, UUID sessionId) {
        if (player == null || sessionId == null || !ServerAnimationManager.matchesSession(player, sessionId, hand) || !ServerAnimationManager.matchesHeldStack(player)) {
            return;
        }

        class_1799 stack = player.method_5998(hand);
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        // For an item in UNIQUE_ITEM_MAP, a held count of 3 becomes 2, that stack is written back
        // to the hand, and one new class_1802.field_8428 stack is added to the inventory; any
        // other non-empty stack is replaced by whatever method_7910 returns.
        if (UniqueItem.UNIQUE_ITEM_MAP.containsKey(itemId)) {
            stack.method_7934(1);
            player.method_6122(hand, stack);
            player.method_31548().method_7394(new class_1799(class_1802.field_8428));
        } else if (!stack.method_7960()) {
            player.method_6122(hand, stack.method_7910(player.method_37908(), player));
        }
        // Clears the session whichever branch ran, so a second finish for the same session fails
        // matchesSession.
        ServerAnimationManager.clear(player);
    }

    private static void customUsing(class_3222 player, class_1268 hand, class_1792 item, int count) {
        var state = ServerAnimationManager.get(player);
        // Once a session, for its own held food.
        if (player == null || item == null || item == class_1802.field_8162 || !ServerAnimationManager.matchesHeldStack(player)
                || !state.stack().method_31574(item) || state.sessionId().equals(CUSTOM_USED.put(state.ownerId(), state.sessionId()))) {
            return;
        }

        // The count is clamped so 0 or -4 becomes 1 while 5 stays 5; the new stack is separate
        // from the held one, so the held stack is left untouched.
        class_1799 stack = new class_1799(item, Math.max(1, count));
        // method_7910 runs only when the stack carries component class_9334.field_50075 and
        // method_7935 is positive for this player; its return value is discarded.
        if (stack.method_57826(class_9334.field_50075) && stack.method_7935(player) > 0) {
            stack.method_7910(player.method_37908(), player);
        }
    }

    private Network() {
    }
}
