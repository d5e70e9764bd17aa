// Stand-in host (the loader's part): the game's resources, read from the assets/ or data/ folders on the class path.
package standin.neoforge;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.*;

public class ClasspathResources implements ResourceManager {
    private final String root;
    private final ClassLoader loader = ClasspathResources.class.getClassLoader();

    public ClasspathResources(String root) {
        this.root = root;
    }

    @Override
    public Optional<Resource> getResource(ResourceLocation location) {
        return Optional.ofNullable(loader.getResource(root + "/" + location.getNamespace() + "/" + location.getPath())).map(Resource::new);
    }

    @Override
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        try {
            for (URL url : Collections.list(loader.getResources(root))) {
                for (String name : entries(url)) {
                    String[] parts = name.split("/", 2);
                    if (parts.length == 2 && parts[1].startsWith(path + "/")) {
                        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(parts[0], parts[1]);
                        if (filter.test(location)) {
                            // When several class-path roots hold one location, the lookup returns
                            // the first on the class path, not the resource-pack-order winner the
                            // game would choose.
                            getResource(location).ifPresent(resource -> found.put(location, resource));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + root + "/*/" + path, e);
        }
        return found;
    }

    private Iterable<String> entries(URL url) throws IOException, URISyntaxException {
        if ("jar".equals(url.getProtocol())) {
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            return jar.stream().map(entry -> entry.getName()).filter(name -> name.startsWith(root + "/") && !name.endsWith("/"))
                    .map(name -> name.substring(root.length() + 1)).toList();
        }
        Path folder = Paths.get(url.toURI());
        try (Stream<Path> files = Files.walk(folder)) {
            return files.filter(Files::isRegularFile).map(file -> folder.relativize(file).toString().replace('\\', '/')).toList();
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
