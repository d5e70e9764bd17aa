// Stand-in for GeckoLib 4.
package software.bernie.geckolib.model;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.network.GeckoLibNetwork;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final float DEG_TO_RAD = (float) (Math.PI / 180.0D);
    private final Map<ResourceLocation, Map<String, GeoBone>> bakedModels = new HashMap<>();
    private Map<String, GeoBone> bones = Map.of();

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    public void handleAnimations(T animatable, long instanceId, AnimatableManager<T> manager) {
        bones = getBakedModel(getModelResource(animatable));
        // Bones are zeroed here before the controllers run, whereas GeckoLib restores each bone's
        // initial snapshot.
        bones.values().forEach(bone -> bone.updateRotation(0.0F, 0.0F, 0.0F));
        for (AnimationController<T> controller : bones.isEmpty() ? List.<AnimationController<T>>of() : manager.getAnimationControllers().values()) {
            controller.process(GeckoLibNetwork.getClientTick(), name -> Animation.load(getAnimationResource(animatable), name));
            controller.getBoneRotations().forEach((name, rotation) -> getBone(name).ifPresent(bone ->
                    bone.updateRotation(rotation[0] * DEG_TO_RAD, rotation[1] * DEG_TO_RAD, rotation[2] * DEG_TO_RAD)));
        }
        setCustomAnimations(animatable, instanceId, new AnimationState<>(animatable, null));
    }

    private Map<String, GeoBone> getBakedModel(ResourceLocation location) {
        // Model files are read on first use and cached for good, whereas GeckoLib bakes models
        // into its cache on resource reload; only bone names are taken here, not pivots, cubes or
        // parents.
        return bakedModels.computeIfAbsent(location, file -> {
            Resource resource = Minecraft.getInstance().getResourceManager().getResource(file)
                    .orElseThrow(() -> new IllegalStateException(file + ": Unable to find model"));
            Map<String, GeoBone> modelBones = new HashMap<>();
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                for (JsonElement geometry : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry")) {
                    JsonArray geometryBones = geometry.getAsJsonObject().getAsJsonArray("bones");
                    for (JsonElement bone : geometryBones == null ? new JsonArray() : geometryBones) {
                        String name = bone.getAsJsonObject().get("name").getAsString();
                        modelBones.put(name, new GeoBone(name));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return modelBones;
        });
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
