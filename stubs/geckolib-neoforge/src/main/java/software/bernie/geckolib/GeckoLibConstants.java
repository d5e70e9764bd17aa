// Stand-in for GeckoLib 4.
package software.bernie.geckolib;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;

public final class GeckoLibConstants {
    private static final DataComponentType<Long> STACK_ANIMATABLE_ID = new DataComponentType<>("geckolib:stack_animatable_id");
    public static final Supplier<DataComponentType<Long>> STACK_ANIMATABLE_ID_COMPONENT = () -> STACK_ANIMATABLE_ID;
}
