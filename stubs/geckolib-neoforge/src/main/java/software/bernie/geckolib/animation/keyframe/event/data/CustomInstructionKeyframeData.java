// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation.keyframe.event.data;

public record CustomInstructionKeyframeData(double startTick, String instructions) {
    public String getInstructions() {
        return instructions;
    }
}
