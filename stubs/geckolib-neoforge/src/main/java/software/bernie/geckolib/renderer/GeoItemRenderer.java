// Stand-in for GeckoLib 4.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.*;
import net.minecraft.world.item.*;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer {
    private final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /**
     * Nothing is drawn here, only animations advance, unlike GeckoLib, which renders the model.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        super.renderByItem(stack, context, poseStack, buffer, packedLight, packedOverlay);
        T animatable = (T) stack.getItem();
        long instanceId = GeoItem.getId(stack);
        model.handleAnimations(animatable, instanceId, animatable.getAnimatableInstanceCache().getManagerForId(instanceId));
    }
}
