// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.URL;

public class Resource {
    private final URL url;

    /**
     * Reads from a URL, unlike Minecraft's Resource, which wraps a pack's stream supplier.
     */
    public Resource(URL url) {
        this.url = url;
    }

    public InputStream open() throws IOException {
        return url.openStream();
    }
}
