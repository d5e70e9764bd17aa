// Stand-in for Minecraft 1.21.1.
package net.minecraft.world;

/**
 * Holds no object, unlike Minecraft's.
 */
public record InteractionResultHolder<T>(InteractionResult getResult) {
    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS);
    }

    public static <T> InteractionResultHolder<T> fail(T object) {
        return new InteractionResultHolder<>(InteractionResult.FAIL);
    }
}
