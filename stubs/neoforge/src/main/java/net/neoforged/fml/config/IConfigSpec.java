// Stand-in for NeoForge 21.1 / FML: only the members that the mod and the stand-in host call.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
