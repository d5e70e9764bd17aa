// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation.keyframe.event.data;

public record SoundKeyframeData(double startTick, String sound) {
    public String getSound() {
        return sound;
    }
}
