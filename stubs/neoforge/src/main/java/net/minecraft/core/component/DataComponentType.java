// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.component;

/**
 * A named class here, unlike Minecraft's interface.
 */
public final class DataComponentType<T> {
    private final String name;

    public DataComponentType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
