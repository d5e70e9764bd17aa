// Stand-in for GeckoLib 4.
package software.bernie.geckolib.model;

public class GeoBone {
    private float rotX;
    private float rotY;
    private float rotZ;

    /**
     * Drops the name, which GeckoLib's GeoBone keeps for getName.
     */
    public GeoBone(String name) {
    }

    public float getRotX() {
        return rotX;
    }

    public float getRotY() {
        return rotY;
    }

    public float getRotZ() {
        return rotZ;
    }

    public void updateRotation(float x, float y, float z) {
        rotX = x;
        rotY = y;
        rotZ = z;
    }
}
