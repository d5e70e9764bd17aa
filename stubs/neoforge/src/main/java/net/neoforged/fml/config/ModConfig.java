// Stand-in for NeoForge 21.1 / FML: only the members that the mod and the stand-in host call.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec spec, String modId) {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }
}
