// Stand-in for GeckoLib 4 (NeoForge 1.21.1): only the members that the mod and the stand-in host call. Not a renderer.
package software.bernie.geckolib.animatable.client;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;

public interface GeoRenderProvider {
    GeoRenderProvider DEFAULT = new GeoRenderProvider() {
    };

    default BlockEntityWithoutLevelRenderer getGeoItemRenderer() {
        return null;
    }
}
