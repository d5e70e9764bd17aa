// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import software.bernie.geckolib.animation.keyframe.event.data.*;

/**
 * GeckoLib's animation also holds position and scale keyframes and a loop type; this one keeps
 * only rotations, sounds and instructions.
 */
public record Animation(double length, List<SoundKeyframeData> sounds, List<CustomInstructionKeyframeData> instructions,
                        Map<String, NavigableMap<Double, float[]>> boneRotations) {
    public static Animation load(ResourceLocation file, String name) {
        Resource resource = Minecraft.getInstance().getResourceManager().getResource(file)
                .orElseThrow(() -> new IllegalStateException(file + ": Unable to find animation."));
        try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
            JsonObject animation = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations").getAsJsonObject(name);
            if (animation == null) {
                return null;
            }
            List<SoundKeyframeData> sounds = new ArrayList<>();
            List<CustomInstructionKeyframeData> instructions = new ArrayList<>();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : members(animation, "sound_effects")) {
                sounds.add(new SoundKeyframeData(ticks(entry.getKey()), entry.getValue().getAsJsonObject().get("effect").getAsString()));
            }
            for (Map.Entry<String, com.google.gson.JsonElement> entry : members(animation, "timeline")) {
                instructions.add(new CustomInstructionKeyframeData(ticks(entry.getKey()), entry.getValue().getAsString()));
            }
            Map<String, NavigableMap<Double, float[]>> boneRotations = new HashMap<>();
            for (Map.Entry<String, com.google.gson.JsonElement> bone : members(animation, "bones")) {
                NavigableMap<Double, float[]> frames = boneRotations.computeIfAbsent(bone.getKey(), key -> new TreeMap<>());
                for (Map.Entry<String, com.google.gson.JsonElement> frame : members(bone.getValue().getAsJsonObject(), "rotation")) {
                    var angles = frame.getValue().getAsJsonArray();
                    // Each rotation must be an array of three numbers here; Bedrock-format values
                    // written as Molang strings or pre/post objects fail.
                    frames.put(ticks(frame.getKey()), new float[] {angles.get(0).getAsFloat(), angles.get(1).getAsFloat(), angles.get(2).getAsFloat()});
                }
            }
            sounds.sort(Comparator.comparingDouble(SoundKeyframeData::startTick));
            instructions.sort(Comparator.comparingDouble(CustomInstructionKeyframeData::startTick));
            // animation_length is required here, while GeckoLib works the length out from the
            // keyframes when it is absent.
            return new Animation(ticks(animation.get("animation_length").getAsString()), sounds, instructions, boneRotations);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable animation file " + file, e);
        }
    }

    public float[] rotationAt(String bone, double tick) {
        NavigableMap<Double, float[]> frames = boneRotations.get(bone);
        if (frames == null || frames.isEmpty()) {
            return null;
        }
        Map.Entry<Double, float[]> before = frames.floorEntry(tick);
        Map.Entry<Double, float[]> after = frames.ceilingEntry(tick);
        if (before == null || after == null || before.getKey().equals(after.getKey())) {
            return (before == null ? after : before).getValue();
        }
        // Interpolation is always linear here, while GeckoLib also supports other easings between
        // keyframes.
        float progress = (float) ((tick - before.getKey()) / (after.getKey() - before.getKey()));
        float[] rotation = new float[3];
        for (int axis = 0; axis < 3; axis++) {
            rotation[axis] = before.getValue()[axis] + (after.getValue()[axis] - before.getValue()[axis]) * progress;
        }
        return rotation;
    }

    private static Iterable<Map.Entry<String, com.google.gson.JsonElement>> members(JsonObject animation, String key) {
        return animation.has(key) ? animation.getAsJsonObject(key).entrySet() : List.of();
    }

    private static double ticks(String seconds) {
        return Double.parseDouble(seconds) * 20.0D;
    }
}
