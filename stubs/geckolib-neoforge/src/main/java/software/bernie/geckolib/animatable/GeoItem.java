// Stand-in for GeckoLib 4.
package software.bernie.geckolib.animatable;

import java.util.*;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.GeckoLibConstants;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends SingletonGeoAnimatable {
    Map<ServerLevel, long[]> NEXT_IDS = new WeakHashMap<>();

    static long getId(ItemStack stack) {
        return stack.getOrDefault(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), Long.MAX_VALUE);
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        Long id = stack.get(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get());
        if (id == null) {
            // GeckoLib keeps this counter in the world's saved data; here it is held in memory for
            // each level and starts at 0.
            id = NEXT_IDS.computeIfAbsent(level, key -> new long[1])[0]++;
            stack.set(GeckoLibConstants.STACK_ANIMATABLE_ID_COMPONENT.get(), id);
        }
        return id;
    }

    default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
    }
}
