// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.*;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    private final Map<Item, Boolean> builtinEntityModels = new HashMap<>();

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int packedLight, int packedOverlay, int seed) {
        // Only items whose model JSON has builtin/entity as parent are drawn, through their custom
        // renderer, and the answer is cached per item; others draw nothing, unlike Minecraft,
        // which renders baked models.
        if (builtinEntityModels.computeIfAbsent(stack.getItem(), ItemRenderer::hasBuiltinEntityModel)) {
            IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, context, poseStack, buffer, packedLight, packedOverlay);
        }
    }

    private static boolean hasBuiltinEntityModel(Item item) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
        return Minecraft.getInstance().getResourceManager().getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "models/item/" + id.getPath() + ".json"))
                .map(model -> {
                    try (Reader reader = new InputStreamReader(model.open())) {
                        return JsonParser.parseReader(reader).toString().contains("\"parent\":\"builtin/entity\"");
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }).orElse(false);
    }
}
