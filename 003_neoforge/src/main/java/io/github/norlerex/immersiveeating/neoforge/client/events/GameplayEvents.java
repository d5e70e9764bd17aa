package io.github.norlerex.immersiveeating.neoforge.client.events;

import io.github.norlerex.immersiveeating.neoforge.client.animation.CameraRotationComposer;
import io.github.norlerex.immersiveeating.neoforge.common.config.Config;
import io.github.norlerex.immersiveeating.neoforge.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.common.content.item.Empty;
import io.github.norlerex.immersiveeating.neoforge.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Handles gameplay-triggered animations on the client side.
 */
@EventBusSubscriber(modid = "food", value = Dist.CLIENT)
public class GameplayEvents {

    /**
     * Starts the animation when the player triggers a right click.
     */
    @SubscribeEvent
    public static void onRightClick(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.getInstance();

        // Only handle the feature when the local player is eligible.
        if (!Config.ENABLE_RIGHT_BUTTON.get() || mc.player == null || mc.player.isCrouching() || !event.isUseItem()) return;

        // Only the main hand is checked, so a listed item held in the off hand keeps its vanilla
        // use.
        ItemStack stack = mc.player.getMainHandItem();

        // Ignore items that should keep their regular use behaviour.
        if (!FoodDefinitionManager.init_ItemList.contains(stack.getItem())) return;

        // Don't start while the switch-in animation is still playing.
        if (Empty.isClientAnimationPlaying(stack, "switchin")) return;

        // Suppress vanilla item use and send the animation request to the server.
        event.setCanceled(true);

        // Cancelling happens before the guarded start, so vanilla use stays suppressed even when a
        // lock or pending request stops the animation.
        startRightClickAnimation(stack);
    }

    /**
     * While the eat animation plays, the camera turns as the animation's camera bone does.
     */
    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (AnimationUtils.isAnimationLocked()) {
            CameraRotationComposer.applyCapturedBlockbenchRotation(event);
        } else {
            CameraRotationComposer.clearBlockbenchRotation();
        }
    }

    /**
     * Entry point for callers without an input event; it uses the main-hand item and does nothing
     * while no local player exists.
     */
    public static void startRightClickAnimation() {
        Minecraft mc = Minecraft.getInstance();

        if (mc.player != null) {
            startRightClickAnimation(mc.player.getMainHandItem());
        }
    }

    /**
     * Re-checks the player, the lock, any pending request, the switch-in animation and the item
     * list, because the public overload reaches here without the checks done in onRightClick.
     */
    private static void startRightClickAnimation(ItemStack stack) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.player == null || AnimationUtils.isAnimationLocked() || AnimationUtils.isAnimationRequestPending()
                || Empty.isClientAnimationPlaying(stack, "switchin")
                || !FoodDefinitionManager.init_ItemList.contains(stack.getItem())) return;

        // The session is begun before the packet is built, so the packet carries the id of this
        // session.
        AnimationUtils.beginAnimationSession(mc);
        PacketDistributor.sendToServer(new AnimationPacket(AnimationUtils.getAnimationSessionId(mc)));
    }
}
