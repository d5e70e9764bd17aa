/*
 * Client-side session helpers around ClientAnimationManager. beginAnimationSession records a
 * main-hand copy and the start tick, and the pending and locked checks read that state. sendSound
 * forwards sound keyframes, and finishAnimationSession ends the session with packets chosen by
 * whether the held item still matches the copy. Every packet carries the session id from
 * ClientAnimationManager, and with no id, sounds and finishing send nothing.
 */
package io.github.norlerex.immersiveeating.neoforge.utils;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;
import io.github.norlerex.immersiveeating.neoforge.client.ClientAnimationManager;
import io.github.norlerex.immersiveeating.neoforge.network.packet.CustomUsingPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.FinishUsePacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.SoundPacket;
import io.github.norlerex.immersiveeating.neoforge.network.packet.StopAnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.unique.UniqueItem;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public final class AnimationUtils {
    /**
     * A request that has not turned into a playing eat animation within 20 ticks of
     * beginAnimationSession stops counting as pending.
     */
    private static final int REQUEST_TIMEOUT_TICKS = 20;

    /**
     * A copy of the main hand at session start. Only its item is compared later, through
     * ItemStack.isSameItem, so a change of count alone does not count as a different item.
     */
    private static ItemStack sessionStack = ItemStack.EMPTY;
    private static int requestTick;

    /**
     * Needs a non-null player, since the hand and tickCount are read directly.
     */
    public static void beginAnimationSession(Minecraft mc) {
        ClientAnimationManager.beginSession(mc.player);
        sessionStack = mc.player.getMainHandItem().copy();
        requestTick = mc.player.tickCount;
    }

    public static UUID getAnimationSessionId(Minecraft mc) {
        return ClientAnimationManager.getSessionId(mc.player);
    }

    public static long getAnimationControllerId(Minecraft mc) {
        return ClientAnimationManager.getOrCreateControllerId(mc.player);
    }

    public static boolean isAnimationLocked() {
        LocalPlayer player = Minecraft.getInstance().player;
        return player != null && Empty.isClientAnimationPlaying(player.getMainHandItem(), "eat");
    }

    public static boolean isAnimationRequestPending() {
        Minecraft mc = Minecraft.getInstance();
        // For example, a session started at tickCount 100 is pending through tick 119 while eat is
        // not playing, and stops being pending at tick 120 or once eat plays.
        return getAnimationSessionId(mc) != null && !isAnimationLocked() && mc.player.tickCount - requestTick < REQUEST_TIMEOUT_TICKS;
    }

    public static void sendSound(ResourceLocation soundId) {
        Minecraft mc = Minecraft.getInstance();
        UUID sessionId = getAnimationSessionId(mc);
        if (sessionId != null) {
            // The item id sent is whatever is in the main hand now, not the session copy.
            ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(mc.player.getMainHandItem().getItem());
            PacketDistributor.sendToServer(new SoundPacket(sessionId, itemId, soundId));
        }
    }

    public static void finishAnimationSession() {
        Minecraft mc = Minecraft.getInstance();
        UUID sessionId = getAnimationSessionId(mc);
        if (sessionId == null) {
            return;
        }
        ItemStack held = mc.player.getMainHandItem();
        // If the held item still matches, a listed sashimi first sends a custom use of one of the
        // mapped item, then the finish packet. Any other held item sends only a stop packet.
        if (ItemStack.isSameItem(held, sessionStack)) {
            ResourceLocation customItem = UniqueItem.UNIQUE_ITEM_MAP.get(BuiltInRegistries.ITEM.getKey(held.getItem()));
            if (customItem != null) {
                PacketDistributor.sendToServer(new CustomUsingPacket(sessionId, InteractionHand.MAIN_HAND, BuiltInRegistries.ITEM.get(customItem), 1));
            }
            PacketDistributor.sendToServer(new FinishUsePacket(sessionId, InteractionHand.MAIN_HAND));
        } else {
            PacketDistributor.sendToServer(new StopAnimationPacket(sessionId));
        }
        // The session is cleared in both branches after sending, so a second call finds no id and
        // returns early.
        ClientAnimationManager.clearSession(mc.player);
    }
}
