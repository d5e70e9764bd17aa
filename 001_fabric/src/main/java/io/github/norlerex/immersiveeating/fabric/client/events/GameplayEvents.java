/*
 * Client hooks for items listed in FoodDefinitionManager.init_ItemList. A tooltip line marks them,
 * and a right click can start an eating animation unless the crosshair target should be used
 * normally. Starting opens a session through AnimationUtils and sends its id to the server via
 * ClientNetwork. InputEvents calls both the target test and the start methods.
 */
package io.github.norlerex.immersiveeating.fabric.client.events;

import io.github.norlerex.immersiveeating.fabric.client.network.ClientNetwork;
import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;
import io.github.norlerex.immersiveeating.fabric.utils.AnimationUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public final class GameplayEvents {
    private GameplayEvents() {
    }

    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, flags, tooltip) -> {
            if (FoodDefinitionManager.init_ItemList.contains(stack.method_7909())) {
                tooltip.add(class_2561.method_43471("tooltip.food.eating_animation")
                        .method_27692(class_124.field_1080));
            }
        });
    }

    public static boolean shouldAllowTargetInteraction(class_310 mc) {
        // An entity hit is decided by its type tag alone; the level is not consulted.
        if (mc.field_1765 instanceof class_3966 entityHit) {
            return ContainerTarget.allowsInteraction(entityHit.method_17782());
        }

        // Block hits need a loaded level and a hit of type field_1332; any other hit, including a
        // miss, gives false.
        return mc.field_1687 != null
                && mc.field_1765 instanceof class_3965 blockHit
                && blockHit.method_17783() == class_239.class_240.field_1332
                && ContainerTarget.allowsInteraction(mc.field_1687, blockHit.method_17777());
    }

    public static boolean startRightClickAnimation() {
        class_310 mc = class_310.method_1551();
        return mc.field_1724 != null && startRightClickAnimation(mc.field_1724.method_6047());
    }

    public static boolean startRightClickAnimation(class_1799 stack) {
        class_310 mc = class_310.method_1551();
        // Every guard must pass: a player, the method_31044 option check, no animation playing,
        // locked or awaiting a reply, no switchin animation on this stack, and a listed item.
        if (mc.field_1724 == null || !mc.field_1690.method_31044().method_31034() || Empty.isAnimationPlaying()
                || AnimationUtils.isAnimationLocked()
                || AnimationUtils.isAnimationRequestPending()
                || Empty.isClientAnimationPlaying(stack, "switchin")
                || !FoodDefinitionManager.init_ItemList.contains(stack.method_7909())
        ) {
            return false;
        }

        // The session begins before its id is read, so the packet carries the new session's id.
        AnimationUtils.beginAnimationSession(mc);
        ClientNetwork.sendAnimation(AnimationUtils.getAnimationSessionId(mc));
        return true;
    }
}
