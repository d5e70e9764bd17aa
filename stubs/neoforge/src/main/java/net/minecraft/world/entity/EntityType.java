// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = new EntityType<>("player");
    public static final EntityType<Entity> VILLAGER = new EntityType<>("villager");
    private final ResourceLocation id;

    private EntityType(String name) {
        this.id = ResourceLocation.withDefaultNamespace(name);
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        // Reads the tag file through TagKey.contains rather than Minecraft's loaded tags.
        return tag.contains(id);
    }
}
