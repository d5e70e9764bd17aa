/*
 * Checks whether an item stack has a named animation by reading a JSON resource and looking for
 * that name as a key. The resource path comes only from the item's registry path. It always uses
 * the "food" namespace, so items with the same path in different namespaces share one file. Any
 * missing resource, wrong JSON shape or read error gives false, never an exception.
 */
package io.github.norlerex.immersiveeating.neoforge.client;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class AnimationResourceChecker {
    private AnimationResourceChecker() {
    }

    public static boolean hasAnimation(ItemStack stack, String animationName) {
        // Null, empty or blank input is rejected before any registry or resource lookup.
        if (stack == null || stack.isEmpty() || animationName == null || animationName.isBlank()) {
            return false;
        }
        ResourceLocation itemId = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (itemId == null) {
            return false;
        }
        // For example, an item with id "minecraft:apple" looks up
        // "food:animations/apple.animation.json".
        ResourceLocation animationResource = ResourceLocation.fromNamespaceAndPath("food", "animations/" + itemId.getPath() + ".animation.json");
        return Minecraft.getInstance().getResourceManager().getResource(animationResource)
                .map(resource -> {
                    try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                        JsonElement root = JsonParser.parseReader(reader);
                        if (!root.isJsonObject()) {
                            return false;
                        }
                        // The result is null when the "animations" key is absent, which the next
                        // line treats as no match.
                        JsonObject animations = root.getAsJsonObject().getAsJsonObject("animations");
                        return animations != null && animations.has(animationName);
                    } catch (Exception ignored) {
                        return false;
                    }
                })
                .orElse(false);
    }
}
