// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animation;

public enum PlayState {
    CONTINUE,
    STOP
}
