// Stand-in for GeckoLib 4 (NeoForge 1.21.1): only the members that the mod and the stand-in host call. Not a renderer.
package software.bernie.geckolib.animation.keyframe.event.data;

public record SoundKeyframeData(double startTick, String sound) {
    public String getSound() {
        return sound;
    }
}
