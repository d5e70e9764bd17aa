// Stand-in for Minecraft 1.21.1.
package net.minecraft.client.resources;

/**
 * Holds only the model, unlike Minecraft's record with textures.
 */
public record PlayerSkin(Model model) {
    public enum Model {
        SLIM("slim"),
        WIDE("default");

        private final String id;

        Model(String id) {
            this.id = id;
        }

        public String id() {
            return id;
        }
    }
}
