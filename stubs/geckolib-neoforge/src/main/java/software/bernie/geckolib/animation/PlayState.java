// Stand-in for GeckoLib 4 (NeoForge 1.21.1).
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
