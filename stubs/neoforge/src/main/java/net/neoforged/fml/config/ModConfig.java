// Stand-in for NeoForge 21.1 / FML.
package net.neoforged.fml.config;

public record ModConfig(IConfigSpec spec) {
    public enum Type {
        COMMON,
        CLIENT
    }
}
