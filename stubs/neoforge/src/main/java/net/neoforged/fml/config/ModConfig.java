// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
