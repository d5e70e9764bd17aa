// Stand-in for Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Not registered here, unlike Minecraft's sound events.
     */
    public static final SoundEvent GENERIC_EAT = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.generic.eat"));
    public static final SoundEvent ITEM_PICKUP = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("entity.item.pickup"));
}
