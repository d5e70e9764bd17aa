/*
 * Adds one extra client resource pack under the id food_dynamic when class_1065's method_45263
 * finishes, so it reaches the consumer after the packs that method already handed over. The pack
 * info and selection config are built once per call, and the factory wraps a FoodDynamicPack in a
 * class_3288 through method_45275.
 */
package io.github.norlerex.immersiveeating.fabric.client.mixin;

import io.github.norlerex.immersiveeating.fabric.additions.sound.FoodDynamicPack;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1065;
import net.minecraft.class_2561;
import net.minecraft.class_3262;
import net.minecraft.class_3264;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import net.minecraft.class_9224;
import net.minecraft.class_9225;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Registers a dynamic client resource pack.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1065.class)
public class ClientPackSourceMixin {

    /**
     * Injects at the end of {@code method_45263} to register the dynamic resource pack.
     *
     * @param consumer consumer receiving the new pack factory
     * @param ci callback info
     */
    @Inject(method = "method_45263", at = @At("TAIL"))
    private void food$addDynamicPack(BiConsumer<String, Function<String, class_3288>> consumer, CallbackInfo ci) {
        class_9224 info = new class_9224(
            "food_dynamic",
            class_2561.method_43470("Kaleidoscope ImmersiveEating Resources"),
            class_5352.field_25348,
            Optional.empty()
        );
        // The two true flags and field_14280 go to class_9225 as they stand, and this one object
        // is shared by every pack the factory builds.
        class_9225 selectionConfig = new class_9225(true, class_3288.class_3289.field_14280, true);

        // The factory ignores its name argument, so each call yields a pack with the same info.
        Function<String, class_3288> factory = name -> class_3288.method_45275(
                info,
                new class_3288.class_7680() {
                    @Override
                    public @NotNull class_3262 method_52424(class_9224 info) {
                        return new FoodDynamicPack(info);
                    }

                    // Both supplier methods ignore their extra input and return a new
                    // FoodDynamicPack for the given info, so the pack does not depend on the
                    // metadata argument.
                    @Override
                    public @NotNull class_3262 method_52425(class_9224 info, class_3288.class_7679 metadata) {
                        return new FoodDynamicPack(info);
                    }
                },
                class_3264.field_14188,
                selectionConfig
        );

        consumer.accept("food_dynamic", factory);
    }
}
