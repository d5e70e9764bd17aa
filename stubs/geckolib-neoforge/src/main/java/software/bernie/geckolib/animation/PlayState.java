// Stand-in for GeckoLib 4 (NeoForge 1.21.1): only the members that the mod and the stand-in host call. Not a renderer.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
