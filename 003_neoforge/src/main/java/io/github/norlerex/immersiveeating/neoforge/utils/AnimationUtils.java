/*
 * Client-side bookkeeping for one eating session of the local player. beginAnimationSession opens
 * a session in ClientAnimationManager and snapshots the main-hand stack and the current tick.
 * isAnimationRequestPending treats the request as open until the eat animation starts or 20 ticks
 * pass. finishAnimationSession ends the session by telling the server to finish the use or to stop
 * the animation. The controller id is cached statically and changes only through
 * refreshAnimationControllerId.
 */
package io.github.norlerex.immersiveeating.neoforge.utils;

import io.github.norlerex.immersiveeating.neoforge.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopAnimationPacket;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public final class AnimationUtils {
    /**
     * For example, a request made at tick 100 counts as pending through tick 119 and lapses at
     * tick 120 if the eat animation has not started.
     */
    private static final int REQUEST_TIMEOUT_TICKS = 20;

    /**
     * This is a copy, so later changes to the held stack leave the snapshot alone. Null means no
     * session has begun since the last reset.
     */
    public static ItemStack sessionStack;
    private static int requestTick;
    /**
     * Starts at Long.MAX_VALUE, the value GeoItem.getId gives for a stack without an id, and keeps
     * it until refreshAnimationControllerId runs.
     */
    private static long controllerId = Long.MAX_VALUE;

    /**
     * Requires a non-null mc.player, which is dereferenced without a check.
     */
    public static void beginAnimationSession(Minecraft mc) {
        ClientAnimationManager.beginSession(mc.player);
        sessionStack = mc.player.getMainHandItem().copy();
        requestTick = mc.player.tickCount;
    }

    public static UUID getAnimationSessionId(Minecraft mc) {
        return ClientAnimationManager.getSessionId(mc.player);
    }

    public static void refreshAnimationControllerId(Minecraft mc) {
        controllerId = ClientAnimationManager.getOrCreateControllerId(mc.player);
    }

    public static long getAnimationControllerId(Minecraft mc) {
        return controllerId;
    }

    public static boolean isAnimationLocked() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && Empty.isClientAnimationPlaying(player.getMainHandItem(), "eat");
    }

    public static boolean isAnimationRequestPending() {
        LocalPlayer player = Minecraft.getInstance().player;
        // Pending ends as soon as the eat animation locks the hand, so the pending and locked
        // states never overlap.
        return sessionStack != null && player != null && !isAnimationLocked()
                && player.tickCount - requestTick < REQUEST_TIMEOUT_TICKS;
    }

    public static void playCustomUseReequipAnimation(Minecraft mc, ItemStack stack) {
        if (mc.player == null || stack.isEmpty()) {
            return;
        }
        // Sends the server the main hand, the stack's item and 1, then calls itemUsed so the local
        // hand replays its equip motion.
        PacketDistributor.sendToServer(new CustomUsingPacket(InteractionHand.MAIN_HAND, stack.getItem(), 1));
        mc.gameRenderer.itemInHandRenderer.itemUsed(InteractionHand.MAIN_HAND);
    }

    public static void finishAnimationSession() {
        Minecraft mc = Minecraft.getInstance();
        UUID sessionId = getAnimationSessionId(mc);
        if (sessionId == null) {
            return;
        }
        // If the player still holds the item the session began with, the server is told to finish
        // the use. A changed item, or a session with no snapshot, sends StopAnimationPacket
        // instead.
        if (sessionStack != null && mc.player.getMainHandItem().is(sessionStack.getItem())) {
            PacketDistributor.sendToServer(new FinishUsePacket(InteractionHand.MAIN_HAND, sessionId));
        } else {
            PacketDistributor.sendToServer(new StopAnimationPacket(sessionId));
        }
        // The client session is cleared after either packet, so a second call finds no session id
        // and returns early.
        ClientAnimationManager.clearSession(mc.player);
    }
}
