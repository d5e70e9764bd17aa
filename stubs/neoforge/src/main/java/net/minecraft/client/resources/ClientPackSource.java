// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources;

import java.util.*;
import java.util.function.*;

import net.minecraft.server.packs.repository.Pack;

public class ClientPackSource {
    public Map<String, Pack> listPacks() {
        Map<String, Pack> packs = new LinkedHashMap<>();
        populatePackList((id, factory) -> Optional.ofNullable(factory.apply(id)).ifPresent(pack -> packs.put(id, pack)));
        return packs;
    }

    /**
     * Adds no packs, unlike Minecraft, which lists its built-in packs.
     */
    protected void populatePackList(BiConsumer<String, Function<String, Pack>> consumer) {
    }
}
