// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

import com.google.gson.*;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.directory = directory;
    }

    @Override
    protected Map<ResourceLocation, JsonElement> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>();
        resourceManager.listResources(directory, location -> location.getPath().endsWith(".json")).forEach((location, resource) -> {
            String path = location.getPath();
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(location.getNamespace(),
                    path.substring(directory.length() + 1, path.length() - ".json".length()));
            // Any read or parse failure aborts the whole load here, where Minecraft logs it and
            // skips that file.
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                files.put(id, gson.fromJson(reader, JsonElement.class));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return files;
    }
}
