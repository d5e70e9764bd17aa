/*
 * Renders a listed food with a GeckoLib model built for one item id. Geometry, texture and
 * animation come from the "food" namespace, at paths named after the item's path. Instances are
 * cached in rendererMap by id string, which Empty fills. While the player's own main-hand stack is
 * rendered, setCustomAnimations passes the "camera" bone's rotation to CameraRotationComposer.
 * method_3166 wraps each draw in a pushed pose multiplied by an ArmModelOffset matrix.
 */
package io.github.norlerex.immersiveeating.fabric.client.render;

import io.github.norlerex.immersiveeating.fabric.client.animation.CameraRotationComposer;
import io.github.norlerex.immersiveeating.fabric.common.content.item.Empty;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class CustomRenderer extends GeoItemRenderer<Empty> {
    public static final Map<String, CustomRenderer> rendererMap = new HashMap<>();

    public CustomRenderer(String itemId) {
        super(new GeoModel<>() {
            // Parsed once per renderer. Only its path is used, so the item's namespace never
            // changes the resource paths.
            private final class_2960 id = class_2960.method_60654(itemId);

            @Override
            public class_2960 getModelResource(Empty animatable) {
                return resource("geo/item/", ".geo.json");
            }

            @Override
            public class_2960 getTextureResource(Empty animatable) {
                return resource("textures/item/", ".png");
            }

            @Override
            public class_2960 getAnimationResource(Empty animatable) {
                // Shares flower_tea's animation file, as in ItemInHandRendererMixin.
                return "sakura_fubuki".equals(id.method_12832()) ? class_2960.method_60655("food", "animations/flower_tea.animation.json")
                        : resource("animations/", ".animation.json");
            }

            @Override
            public void setCustomAnimations(Empty animatable, long instanceId, AnimationState<Empty> animationState) {
                var player = class_310.method_1551().field_1724;
                // Only the instance whose id matches the main-hand stack's animatable id feeds the
                // camera; other rendered copies leave it alone.
                if (player != null && instanceId == Empty.animatableIdFor(player.method_6047())) {
                    getBone("camera").ifPresent(bone -> CameraRotationComposer.captureBlockbenchRotationRadians(bone.getRotX(), bone.getRotY(), bone.getRotZ()));
                }
            }

            private class_2960 resource(String folder, String suffix) {
                // Example: item id "minecraft:apple" with folder "textures/item/" and suffix
                // ".png" gives food:textures/item/apple.png.
                return class_2960.method_60655("food", folder + id.method_12832() + suffix);
            }
        });
    }

    @Override
    public void method_3166(class_1799 stack, class_811 context, class_4587 poseStack, class_4597 buffer, int packedLight, int packedOverlay) {
        var player = class_310.method_1551().field_1724;
        poseStack.method_22903();
        // With no player, the arm side defaults to class_1306.field_6183 and
        // ArmModelOffset.forPlayer receives null.
        poseStack.method_23760().method_23761().mul(ArmModelOffset.forPlayer(player).matrixFor(player == null ? class_1306.field_6183 : player.method_6068()));
        super.method_3166(stack, context, poseStack, buffer, packedLight, packedOverlay);
        // Popping restores the pose so the arm offset does not carry into later rendering.
        poseStack.method_22909();
    }
}
