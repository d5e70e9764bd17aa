/*
 * Replaces the main-hand render of class_918's method_23177 for items whose id is in
 * FoodDefinitionManager's id list, drawing a CustomRenderer model of a ModItems.EMPTY stack at a
 * hand-dependent offset and then cancelling the vanilla call. Other contexts, the stack the player
 * is using and unlisted items all fall through to vanilla rendering.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.client.animation.ClientAnimationManager;
import io.github.norlerex.immersiveeating.fabric.client.render.CustomRenderer;
import io.github.norlerex.immersiveeating.fabric.client.render.TransformationMatrixProperties;
import io.github.norlerex.immersiveeating.fabric.common.content.definition.FoodDefinitionManager;
import io.github.norlerex.immersiveeating.fabric.init.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7923;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.GeckoLibConstants;
import software.bernie.geckolib.animatable.GeoItem;

/**
 * Injects a custom renderer for registered food definition items in the first-person main hand.
 * Cancels the vanilla item render and draws the custom item model instead.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public class ItemRendererMixin {

    /**
     * Replaces first-person main-hand rendering of registered food definitions with the
     * custom renderer, passing on the per-instance animation ID.
     */
    @Inject(method = "method_23177(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;Lnet/minecraft/class_1937;III)V", at = @At("HEAD"), cancellable = true)
    private void renderStatic(class_1309 entity, class_1799 stack, class_811 context, boolean leftHand, class_4587 poseStack, class_4597 buffer, class_1937 level, int light, int overlay, int seed, CallbackInfo ci) {
        var mc = class_310.method_1551();
        // With no player the right-hand context field_4322 is assumed.
        boolean leftMainHand = mc.field_1724 != null && mc.field_1724.method_6068() == class_1306.field_6182;
        class_811 mainHandContext = leftMainHand ? class_811.field_4321 : class_811.field_4322;
        // Only the context matching the player's main hand is replaced; the other hand's context
        // returns untouched.
        if (context != mainHandContext) {
            return;
        }
        // The stack the player is currently using keeps the vanilla rendering.
        if (mc.field_1724 != null && mc.field_1724.method_6115() && class_1799.method_7984(mc.field_1724.method_6030(), stack)) {
            return;
        }
        class_2960 registryKey = class_7923.field_41178.method_10221(stack.method_7909());

        // Matched as the full namespace:path text from toString, not by path alone.
        if (!FoodDefinitionManager.init_ItemIdList.contains(registryKey.toString())) {
            return;
        }

        // Compute the correct translate based on which hand is the main hand.
        poseStack.method_22903();
        // The left hand mirrors X about -0.5 rather than negating it: with a translate X of 0.5
        // the right hand moves by 0.5 and the left by -1.5.
        if (leftMainHand) {
            poseStack.method_46416(-1.0F - TransformationMatrixProperties.NORMAL.getTranslateX(),
                    TransformationMatrixProperties.NORMAL.getTranslateY(),
                    TransformationMatrixProperties.NORMAL.getTranslateZ());
        } else {
            poseStack.method_46416(TransformationMatrixProperties.NORMAL.getTranslateX(),
                    TransformationMatrixProperties.NORMAL.getTranslateY(),
                    TransformationMatrixProperties.NORMAL.getTranslateZ());
        }

        // One renderer is built per id and reused on later frames.
        var customRenderer = CustomRenderer.rendererMap.computeIfAbsent(registryKey.toString(),
            (name) -> new CustomRenderer(registryKey.toString()));

        // The renderer gets a ModItems.EMPTY stack, not the held one, so the model comes from the
        // renderer's id and only the animatable id is carried over.
        class_1799 renderStack = new class_1799(ModItems.EMPTY);
        long instanceId = GeoItem.getId(stack);
        // Long.MAX_VALUE is taken as no id on the stack; the player's controller id is used
        // instead, and if that is also Long.MAX_VALUE the component stays unset.
        if (instanceId == Long.MAX_VALUE && mc.field_1724 != null) {
            instanceId = ClientAnimationManager.getOrCreateControllerId(mc.field_1724);
        }
        if (instanceId != Long.MAX_VALUE) {
            renderStack.method_57379(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), instanceId);
        }

        customRenderer.method_3166(renderStack, context, poseStack, buffer, light, overlay);

        // The pop matches the push before the translate; cancelling only here means every earlier
        // return keeps the vanilla render.
        poseStack.method_22909();
        ci.cancel();
    }
}
