/*
 * Exposes one debug flag, true only when the food.debug system property is "true", ignoring case.
 */
package io.github.norlerex.immersiveeating.fabric;

public final class Food {
    public static final boolean DEBUG = Boolean.getBoolean("food.debug");
}
