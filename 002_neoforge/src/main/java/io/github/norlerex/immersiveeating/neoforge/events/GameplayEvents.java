/*
 * Lets listed foods in the main hand start an eat animation from the use key instead of being
 * eaten the normal way. Vanilla right-click use is cancelled for those items, and each client tick
 * checks whether the key is held with no screen open. At most one animation session starts per
 * hold: it is begun on the client and announced to the server with an AnimationPacket. While
 * AnimationUtils reports the animation locked, camera angles follow the captured animation
 * rotation.
 */
package io.github.norlerex.immersiveeating.neoforge.events;

import io.github.norlerex.immersiveeating.neoforge.additions.Empty;
import io.github.norlerex.immersiveeating.neoforge.additions.definiton.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.neoforge.client.CameraRotationComposer;
import io.github.norlerex.immersiveeating.neoforge.config.Config;
import io.github.norlerex.immersiveeating.neoforge.network.packet.AnimationPacket;
import io.github.norlerex.immersiveeating.neoforge.utils.AnimationUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "food", value = Dist.CLIENT)
public class GameplayEvents {
    /**
     * Set only when a session starts and cleared only when the key is up, there is no player, a
     * screen is open or the option is off, so keeping the key down never starts a second session.
     */
    private static boolean rightClickAnimationStarted = false;

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Cancels the vanilla right-click use of listed foods so the animation path below replaces
        // normal eating.
        if (Config.ENABLE_RIGHT_BUTTON.get() && FoodDefinitionManager.init_ItemList.contains(event.getItemStack().getItem())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Resetting here means closing a screen with the key still down can start a fresh session
        // on a later tick.
        if (mc.player == null || mc.screen != null || !Config.ENABLE_RIGHT_BUTTON.get()) {
            rightClickAnimationStarted = false;
            return;
        }

        if (!mc.options.keyUse.isDown()) {
            rightClickAnimationStarted = false;
            return;
        }

        if (!rightClickAnimationStarted
                && !AnimationUtils.isAnimationLocked()
                && !AnimationUtils.isAnimationRequestPending()) {
            // Aiming at a block starts nothing; because the check repeats each tick with the flag
            // still false, turning away while still holding the key starts the animation then.
            if (mc.hitResult != null && mc.hitResult.getType() == HitResult.Type.BLOCK) return;
            var stack = mc.player.getMainHandItem();
            // While the switch-in animation of the held stack plays, this tick is skipped and a
            // later one can start once it ends.
            if (Empty.isClientAnimationPlaying(stack, "switchin")) return;
            if (FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
                startRightClickAnimation(mc, stack);
            }
        }
    }

    /**
     * While the eat animation plays, the camera turns as the animation's camera bone does.
     */
    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (AnimationUtils.isAnimationLocked()) {
            CameraRotationComposer.applyCapturedBlockbenchRotation(event);
        } else {
            // Clearing on every angle event while unlocked stops a rotation captured during the
            // last animation from lingering on the camera.
            CameraRotationComposer.clearBlockbenchRotation();
        }
    }

    /**
     * Repeats the caller's guards so any call site gets the same lock, pending and switch-in
     * checks.
     */
    private static void startRightClickAnimation(Minecraft mc, ItemStack stack) {
        if (mc.player == null) return;
        if (AnimationUtils.isAnimationLocked() || AnimationUtils.isAnimationRequestPending()) return;

        // 这里加一个判断：如果正在播放 swap 动画，就不允许开始新的吃饭动画
        if (Empty.isClientAnimationPlaying(stack, "switchin")) return;

        if (FoodDefinitionManager.init_ItemList.contains(stack.getItem())) {
            rightClickAnimationStarted = true;
            // The session is begun before the packet is built so that the packet carries the new
            // session id and controller id.
            AnimationUtils.beginAnimationSession(mc);

            PacketDistributor.sendToServer(new AnimationPacket(
                AnimationUtils.getAnimationSessionId(mc),
                AnimationUtils.getAnimationControllerId(mc)
            ));
        }
    }
}
