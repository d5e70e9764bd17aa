// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.renderer.entity;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    private static final ResourceLocation BUILTIN_ENTITY = ResourceLocation.withDefaultNamespace("builtin/entity");

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int packedLight, int packedOverlay, int seed) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // Only an item model whose parent is builtin/entity is drawn by the item's custom renderer.
        Minecraft.getInstance().getResourceManager().getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "models/item/" + id.getPath() + ".json"))
                .filter(ItemRenderer::isBuiltinEntity)
                .ifPresent(model -> IClientItemExtensions.of(stack).getCustomRenderer().renderByItem(stack, context, poseStack, buffer, packedLight, packedOverlay));
    }

    private static boolean isBuiltinEntity(Resource model) {
        try (Reader reader = new InputStreamReader(model.open())) {
            JsonElement parent = JsonParser.parseReader(reader).getAsJsonObject().get("parent");
            return parent != null && BUILTIN_ENTITY.equals(ResourceLocation.parse(parent.getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
