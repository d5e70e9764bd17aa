// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable.instance;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animation.AnimatableManager;

public abstract class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private GeoRenderProvider renderProvider;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
        if (animatable instanceof GeoItem && animatable instanceof Item item) {
            IClientItemExtensions.ITEM_EXTENSIONS.put(item, new IClientItemExtensions() {
                @Override
                public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                    return ((GeoRenderProvider) getRenderProvider()).getGeoItemRenderer();
                }
            });
        }
    }

    public abstract <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId);

    public Object getRenderProvider() {
        if (renderProvider == null) {
            renderProvider = GeoRenderProvider.DEFAULT;
            ((GeoItem) animatable).createGeoRenderer(provider -> renderProvider = provider);
        }
        return renderProvider;
    }
}
