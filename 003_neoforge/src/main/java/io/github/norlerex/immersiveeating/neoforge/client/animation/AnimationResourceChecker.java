/*
 * Tells whether an item has a named animation by reading that item's animation JSON through the
 * client resource manager. It checks for the name as a key inside the top-level "animations"
 * object. animationResource maps the item to the file path. hasAnimation opens and parses that
 * file on every call, with nothing cached.
 */
package io.github.norlerex.immersiveeating.neoforge.client.animation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class AnimationResourceChecker {

    private AnimationResourceChecker() {
    }

    public static boolean hasAnimation(ItemStack stack, String animationName) {
        // Null or empty stacks and null or blank names return false before any resource lookup.
        if (stack == null || stack.isEmpty() || animationName == null || animationName.isBlank()) {
            return false;
        }

        ResourceLocation animationResource = animationResource(stack.getItem());

        // A missing resource yields an empty Optional, which becomes false.
        return Minecraft.getInstance().getResourceManager().getResource(animationResource)
                .map(resource -> {
                    try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                        JsonElement root = JsonParser.parseReader(reader);
                        if (!root.isJsonObject()) {
                            return false;
                        }

                        // Gson returns null when "animations" is absent. It throws if the member
                        // is not an object, and the catch below turns that into false.
                        JsonObject animations = root.getAsJsonObject().getAsJsonObject("animations");
                        return animations != null && animations.has(animationName);
                    } catch (Exception ignored) {
                        return false;
                    }
                })
                .orElse(false);
    }

    public static ResourceLocation animationResource(Item item) {
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(item);
        // The namespace is always "food", whatever the item's own namespace. For example, item
        // path "apple" becomes food:animations/apple.animation.json, and one item path is
        // redirected to another item's file.
        String animationId = "sakura_fubuki".equals(itemId.getPath()) ? "flower_tea" : itemId.getPath();
        return ResourceLocation.fromNamespaceAndPath("food", "animations/" + animationId + ".animation.json");
    }
}
